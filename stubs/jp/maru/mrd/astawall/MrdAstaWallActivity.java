// Stand-in for the asta wall ad SDK's activity: shows the wall id it was opened with, no ads.
package jp.maru.mrd.astawall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MrdAstaWallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Wall " + getIntent().getStringExtra("id"));
		setContentView(text);
	}
}
