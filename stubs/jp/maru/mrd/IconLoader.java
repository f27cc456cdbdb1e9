// Stand-in for the asta icon ad SDK's loader: loads no icons and uses no network; it logs when
// loading starts and stops.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

public class IconLoader<T> {

	private static final String TAG = "IconLoader";
	private final String mediaCode;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	public static boolean isValidMediaCode(String mediaCode) {
		return mediaCode != null && mediaCode.length() > 0;
	}

	public void setRefreshInterval(int seconds) {
	}

	public void startLoading() {
		Log.i(TAG, "startLoading " + mediaCode);
	}

	public void stopLoading() {
		Log.i(TAG, "stopLoading " + mediaCode);
	}
}
