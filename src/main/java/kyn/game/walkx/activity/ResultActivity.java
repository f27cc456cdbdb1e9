/*
 * Shows the result of a round taken from the "time" and "penalty" extras. The score is the time
 * plus one second per penalty. Only on the first creation, not on recreation, the score is sent to
 * the GameFeat ranking and the stored average, play count and rank list are updated. retry starts
 * GameActivity for a result; when it returns RESULT_OK, this screen passes that result on to its
 * own caller and closes.
 */
package kyn.game.walkx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import kyn.game.walkx.R;
import kyn.game.walkx.model.GameUtil;

public class ResultActivity extends Activity {

	private static final int SUB_ACTIVITY = 1001;

	private IconLoader<Integer> myIconLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		if (myIconLoader == null) {
			myIconLoader = new IconLoader<Integer>("YOUR_ASTA_ICON_ID", this);
			IconCell iconCell;
			iconCell = (IconCell) findViewById(R.id.myCell1);
			iconCell.addToIconLoader(myIconLoader);
			iconCell = (IconCell) findViewById(R.id.myCell2);
			iconCell.addToIconLoader(myIconLoader);
			iconCell = (IconCell) findViewById(R.id.myCell3);
			iconCell.addToIconLoader(myIconLoader);
			iconCell = (IconCell) findViewById(R.id.myCell4);
			iconCell.addToIconLoader(myIconLoader);
			iconCell = (IconCell) findViewById(R.id.myCell5);
			iconCell.addToIconLoader(myIconLoader);
			myIconLoader.setRefreshInterval(60);
		}

		Intent intent = getIntent();
		long time = intent.getLongExtra("time", 0);
		long penalty = intent.getLongExtra("penalty", 0);

		// Both values are in milliseconds, for example 45230 ms with 3 penalties gives 48230,
		// shown as "Score 048.23sec".
		long score = time + 1000 * penalty;

		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		TextView tv_pena = (TextView) findViewById(R.id.tv_penalty);
		TextView tv_score = (TextView) findViewById(R.id.tv_score);

		Typeface tf = Typeface.createFromAsset(this.getAssets(), "srb.ttf");
		tv_time.setTypeface(tf);
		tv_pena.setTypeface(tf);
		tv_score.setTypeface(tf);

		double dTime = time / 1000.0;

		DecimalFormat scoreFormat = new DecimalFormat("000.00");

		tv_time.setText("TIME " + scoreFormat.format(dTime) + "sec");
		tv_pena.setText("Penalty " + penalty);
		tv_score.setText("Score " + scoreFormat.format(score / 1000.0) + "sec");

		// A recreated screen has already sent and recorded this run.
		if (savedInstanceState != null) {
			return;
		}

		////////////GameFeat
		String[] gameIds = { "YOUR_GAMEFEAT_RANKING_ID" };
		// The ranking receives the same formatted seconds text that is shown on screen.
		String[] scores = { scoreFormat.format(score / 1000.0) };
		GFRankingController appController = GFRankingController
				.getIncetance(this);
		appController.sendScore(gameIds, scores);

		// The average and the count are updated first; rankSort then places this score into the
		// loaded data, which is saved afterwards.
		GameUtil.setAverage(this, score);
		GameUtil.setPlayCnt(this);
		String[][] saveData = GameUtil.getRankData(this);
		GameUtil.rankSort(saveData, score);

		GameUtil.saveRankData(this, saveData);
	}

	@Override
	protected void onResume() {
		super.onResume();
		myIconLoader.startLoading();
	};

	@Override
	public void onPause() {
		myIconLoader.stopLoading();
		super.onPause();
	}

	/**
	 * onActivityResultによる画面遷移
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other outcomes, such as the back key or the time limit in the game, leave this screen
		// open.
		if (requestCode == SUB_ACTIVITY && resultCode == RESULT_OK) {
			setResult(resultCode, data);
			finish();
		}
	}

	public void retry(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		startActivityForResult(intent, SUB_ACTIVITY);
	}

	public void title(View view) {
		// Returns to the caller without setting a result.
		finish();
	}
}
