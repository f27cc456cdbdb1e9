// Stand-in for the GameFeat ad SDK: shows no ads and uses no network; each call that would
// show something logs what it was given.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameFeatAppController {

	private static final String TAG = "GameFeat";
	private static GameFeatAppController instance;

	public static synchronized GameFeatAppController getIncetance(Context context) {
		if (instance == null) {
			instance = new GameFeatAppController();
		}
		return instance;
	}

	public void init(Context context) {
		Log.i(TAG, "init " + context.getClass().getSimpleName());
	}

	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
		Log.i(TAG, "activateGF " + activity.getClass().getSimpleName() + " " + a + " " + b + " " + c);
	}

	public void setSiteId(String siteId) {
		Log.i(TAG, "setSiteId " + siteId);
	}

	public static void show(Context context) {
		Log.i(TAG, "show " + context.getClass().getSimpleName());
	}

	/** The exit popup leaves the app, so the stand-in finishes the activity. */
	public void showExitPopupAdDialog(Activity activity) {
		Log.i(TAG, "showExitPopupAdDialog " + activity.getClass().getSimpleName());
		activity.finish();
	}
}
