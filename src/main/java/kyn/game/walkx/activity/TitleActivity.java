/*
 * Title screen that starts rounds, opens the ranking screens and ad walls, and sets up the ad and
 * ranking SDKs. A round started with start returns time and penalty here. On RESULT_OK these are
 * forwarded to a new ResultActivity under the same request code, so a completed retry from that
 * screen also comes back here and opens another result screen. SDK work follows the activity
 * lifecycle: icon loading and ad preloading start in onResume and stop in onPause, GameFeat is
 * activated in onStart, and appC is finished along with the activity.
 */
package kyn.game.walkx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import java.util.Random;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import jp.live_aid.aid.AdController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.maru.mrd.astawall.MrdAstaWallActivity;

import kyn.game.walkx.R;

import net.app_c.cloud.sdk.AppCCloud;

public class TitleActivity extends Activity {

	private static final int SUB_ACTIVITY = 1001;
	private AppCCloud appCCloud;
	private GameFeatAppController gfAppController;
	private AdController mAidAdController;
	private IconLoader<Integer> myIconLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);

		// GameFeat取得
		gfAppController = new GameFeatAppController();
		gfAppController.init(this);

		// appC取得
		appCCloud = new AppCCloud(this).start();

		// Created once per instance; onResume, onPause and onKeyDown all rely on it being set.
		if (mAidAdController == null) {
			mAidAdController = new AdController("YOUR_AID_MEDIA_CODE", this);
		}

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

	}

	@Override
	public void onStart() {
		super.onStart();
		// GameFeatライフサイクル対応（Activity.onStart）
		gfAppController.activateGF(this, false, false, true);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// appCライフサイクル対応（Activity.onResume）
		appCCloud.Ad.initCutin();

		// Preloading and icon loading are paired with the stop calls in onPause.
		mAidAdController.startPreloading();
		myIconLoader.startLoading();
	};

	@Override
	public void onPause() {

		myIconLoader.stopLoading();
		mAidAdController.stopPreloading();
		super.onPause();
	}

	@Override
	public void finish() {
		// Every call to finish on this screen also finishes appC.
		super.finish();
		// appCライフサイクル対応（Activity.finish）
		appCCloud.finish();

	}

	// 広告の表示分けを設定する
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Of six equally likely values, 0 and 1 show an exit dialog styled as text or image and
		// still fall through to default Back handling, 2 and 3 show an exit ad and consume the
		// key, and 4 and 5 get only the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Random rand = new Random();
			int ran = rand.nextInt(6);
			if (ran == 0) {
				mAidAdController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
				mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
			} else if (ran == 1) {
				mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
			} else if (ran == 2) {
				appCCloud.Ad.callCutinFinish();
				return true;
			} else if (ran == 3) {
				gfAppController.showExitPopupAdDialog(this);
				return true;
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onActivityResultによる画面遷移
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SUB_ACTIVITY && resultCode == RESULT_OK) {
			// Data is present here because GameActivity sets it before finishing with RESULT_OK,
			// and ResultActivity forwards that same data.
			long time = data.getLongExtra("time", 0);
			long penalty = data.getLongExtra("penalty", 0);
			Intent intent = new Intent(this, ResultActivity.class);
			intent.putExtra("time", time);
			intent.putExtra("penalty", penalty);
			// Reusing SUB_ACTIVITY lets a completed retry from the result screen land here again.
			startActivityForResult(intent, SUB_ACTIVITY);
		}
	}

	public void start(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		startActivityForResult(intent, SUB_ACTIVITY);

	}

	public void rank(View view) {
		Intent intent = new Intent(this, RankActivity.class);
		// No result is needed from the local ranking screen.
		startActivity(intent);
	}

	public void wrank(View view) {
		// Opens the GameFeat online ranking under the same id that ResultActivity sends scores to.
		GFRankingController.show(this, "YOUR_GAMEFEAT_RANKING_ID");
	}

	public void etc(View view) {
		Random rand = new Random();
		// Values 0 and 1 each pick one wall, while 2 and 3 both open the asset wall, so the asset
		// wall is shown half the time.
		int ran = rand.nextInt(4);
		if (ran == 0) {
			gfAppController.show(this);
		} else if (ran == 1) {
			appCCloud.Ad.callWebActivity();
		} else {
			Intent intent = new Intent(this, MrdAstaWallActivity.class);
			// 持ちアプリ用アセットウォールの「アセットID」
			intent.putExtra("id", "YOUR_ASTA_WALL_ID");
			startActivity(intent);
		}
	}
}
