// Stand-in for the AID ad SDK: preloads and shows nothing; each call that would show logs it.
package jp.live_aid.aid;

import android.app.Activity;
import android.util.Log;

public class AdController {

	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public enum DialogType { ON_EXIT }

	private static final String TAG = "AID";
	private final String mediaCode;
	private CreativeStyle style = CreativeStyle.PLAIN_TEXT;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
	}

	public void startPreloading() {
		Log.i(TAG, "startPreloading " + mediaCode);
	}

	public void stopPreloading() {
		Log.i(TAG, "stopPreloading " + mediaCode);
	}

	public void setCreativeStyle(CreativeStyle style) {
		this.style = style;
	}

	public void showDialog(DialogType type) {
		Log.i(TAG, "showDialog " + type + " " + style);
	}
}
