// Stand-in for the appC cloud SDK: shows no ads and uses no network; each call that would show
// something logs it.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

public class AppCCloud {

	private static final String TAG = "appC";
	private final Activity activity;
	public final Ads Ad = new Ads();

	public AppCCloud(Activity activity) {
		this.activity = activity;
	}

	public AppCCloud start() {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
		return this;
	}

	public void finish() {
		Log.i(TAG, "finish");
	}

	public class Ads {

		public void initCutin() {
			Log.i(TAG, "initCutin");
		}

		/** The closing cut-in leaves the app, so the stand-in finishes the activity. */
		public void callCutinFinish() {
			Log.i(TAG, "callCutinFinish");
			activity.finish();
		}

		public void callWebActivity() {
			Log.i(TAG, "callWebActivity");
		}
	}
}
