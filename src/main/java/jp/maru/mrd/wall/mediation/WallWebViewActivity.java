/*
 * Builds a WebView in code, loads the launching intent's "html" extra into it as UTF-8 HTML with
 * no base URL, and makes that view the whole screen.
 */
package jp.maru.mrd.wall.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the HTML given in extra "html". */
public class WallWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "UTF-8", null);
		setContentView(webView);
	}
}
