/*
 * Runs one timed round: a three-second countdown, then walking targets that the player taps away,
 * while taps that miss the targets add penalties. A background thread posts a message every 50 ms,
 * and the handler does the work on the UI thread: it updates the elapsed time, drives the
 * countdown, moves every target and refreshes the two score labels. startFlg holds the phase: 0
 * while counting down, 1 while playing and 2 once cleared, which freezes the clock. Clearing every
 * target opens a dialog whose OK button returns the time and penalty to the caller as the activity
 * result.
 */
package kyn.game.walkx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import kyn.game.walkx.R;
import kyn.game.walkx.model.WalkObject;

/**
 * ゲームの処理をするクラス
 *
 */
public class GameActivity extends Activity implements Runnable {

	Thread th;
	// ゲーム画面からの戻り値(時間)
	long time;
	// ペナルティ数
	long penalty;

	// 時間計測用
	long start;
	String dispScore;
	int startFlg;

	// ウザイアを管理
	WalkObject[] targetView;
	private Vibrator vib;

	/**
	 * Counts target taps. A tapped target is made invisible, so it normally cannot be tapped a
	 * second time.
	 */
	int target_click_cnt;
	
	@SuppressLint("NewApi")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Time is only re-measured before the clear; at phase 2 the last value stays, so the
			// dialog returns the time at the moment of clearing.
			if (startFlg < 2) {
				long end = System.currentTimeMillis();
				time = end - start;
			}
			double dTime = time / 1000.0;
			int i;
			if (startFlg == 0) {
				// Here start is still the onCreate time, so this shows 3, 2, 1 and 0 (at 1.4 s it
				// is 3 - 1 = 2); from 4.0 s it turns negative and play begins.
				int countdown = 3 - (int) dTime;

				TextView tv_cd = (TextView) findViewById(R.id.tv_countdown);
				if (countdown >= 0) {
					tv_cd.setText(String.valueOf(countdown));
				} else {
					tv_cd.setVisibility(View.INVISIBLE);
					TextView tv1 = (TextView) findViewById(R.id.tv_point);
					TextView tv2 = (TextView) findViewById(R.id.tv_point2);
					tv1.setVisibility(View.VISIBLE);
					tv2.setVisibility(View.VISIBLE);
					// ここで時間取得
					start = System.currentTimeMillis();
					// start is reset above so that the play time counts from zero, not from the
					// beginning of the countdown.
					startFlg = 1;
					// 移動開始
					for (i = 0; i < targetView.length; i++) {
						targetView[i].setVisibility(View.VISIBLE);
					}
				}
			}

			// ここで停止
			if (startFlg == 1 && dTime >= 999.0) {
				// The 999-second cap fits the "000.00" display; the activity ends without setting
				// a result, so the caller does not receive RESULT_OK.
				vib.vibrate(50);
				finish();
			}

			// 移動
			for (i = 0; i < targetView.length; i++) {
				WalkObject walkObj = targetView[i];
				// move() runs on every tick, including during the countdown and after the clear.
				walkObj.move();

			}

			// 2桁の表示にしておく
			DecimalFormat scoreFormat = new DecimalFormat("000.00");

			// ここでポイントの表示
			TextView tv1 = (TextView) findViewById(R.id.tv_point);
			TextView tv2 = (TextView) findViewById(R.id.tv_point2);
			tv1.setText("penalty:" + penalty);
			// During the countdown this shows the time since onCreate; after the clear it shows
			// the frozen time.
			tv2.setText(scoreFormat.format(dTime));

		}
	};

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game);

		startFlg = 0;
		target_click_cnt = 0;
		penalty = 0;

		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// ディスプレイサイズを取得
		Display disp = wm.getDefaultDisplay();
		int disW = disp.getWidth();
		int disH = disp.getHeight();

		///////////////フォント設定///////////////////////

		Typeface tf = Typeface.createFromAsset(this.getAssets(), "srb.ttf");

		TextView tv1 = (TextView) findViewById(R.id.tv_point2);
		tv1.setTypeface(tf);
		TextView tv2 = (TextView) findViewById(R.id.tv_countdown);
		tv2.setTypeface(tf);
		TextView tv3 = (TextView) findViewById(R.id.tv_point);
		tv3.setTypeface(tf);

		// LayOut確保
		AbsoluteLayout abLayout = (AbsoluteLayout) findViewById(R.id.toplayout);

		// The array length is also the number of taps needed to clear, checked in the listener
		// below.
		targetView = getWalkObject(this);

		for (int i = 0; i < targetView.length; i++) {
			targetView[i].setDisplaySize(disW, disH);
			targetView[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					target_click_cnt++;
					v.setVisibility(View.INVISIBLE);
					// 全て消したら終了
					if (target_click_cnt >= targetView.length) {
						showClearDialog();
					}
				}
			});
			// Viewをレイアウトへ追加
			abLayout.addView(targetView[i]);
		}

		start = System.currentTimeMillis();
		// スレッド開始
		th = new Thread(this);
		th.start();

	}

	/*
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing th ends the run loop at its next check, within about 50 ms.
		th = null;
	}

	/**
	 * Builds the fixed set of fifteen targets for a round.
	 */
	private static WalkObject[] getWalkObject(Activity activity) {
		WalkObject[] retObj = new WalkObject[] {

				new WalkObject(activity, 0, 0, 0, 15, -1),
				new WalkObject(activity, 1, 0, 0, 25, -1),
				new WalkObject(activity, 1, 1, 0, 35, -1),
				new WalkObject(activity, 2, 1, 0, 40, -1),
				new WalkObject(activity, 2, 0, 0, 10, -1),
				new WalkObject(activity, 3, 0, 0, 20, 0),
				new WalkObject(activity, 3, 1, 0, 30, 0),
				new WalkObject(activity, 4, 1, 0, 40, 0),
				new WalkObject(activity, 4, 0, 0, 12, 0),
				new WalkObject(activity, 5, 0, 0, 18, 1),
				new WalkObject(activity, 5, 1, 0, 24, 1),
				new WalkObject(activity, 6, 1, 0, 32, 2),
				new WalkObject(activity, 6, 0, 0, 22, 2),
				new WalkObject(activity, 7, 0, 0, 33, 3),
				new WalkObject(activity, 8, 1, 0, 33, 3) };
		return retObj;
	}

	private void showClearDialog() {
		// Phase 2 freezes the clock in the handler and stops background taps from counting as
		// penalties.
		startFlg = 2;

		for (int i = 0; i < targetView.length; i++) {
			targetView[i].setVisibility(View.INVISIBLE);
		}

		// The dialog cannot be cancelled, so the OK button is the only way to leave it with a
		// result.
		AlertDialog.Builder dlg = new AlertDialog.Builder(this).setCancelable(false)
				.setTitle("Nice Play!!")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						data.putExtra("time", time);
						data.putExtra("penalty", penalty);
						setResult(RESULT_OK, data);
						// finish()に戻り値を。
						finish();
					}
				});
		dlg.show();
	}

	@Override
	public void run() {
		// Loops until onDestroy clears th; it only posts messages and never touches views itself.
		while (th != null) {
			handler.sendEmptyMessage(0);
			try {
				Thread.sleep(50); // 0.05秒休止
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// 押したとき
		case MotionEvent.ACTION_DOWN:
			// Touches that reach the activity instead of a target count as penalties, but only
			// while playing, not during the countdown or after the clear.
			if (startFlg == 1) {
				penalty++;
				vib.vibrate(50);
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Back closes the round at any phase without a result.
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
