/*
 * Builds the ranking screen. It reads the saved ranking through GameUtil, turns the first five
 * entries into RankData rows and shows them in a ListView through RankAdapter. It also shows the
 * stored play count and average. Five icon cells are attached to one IconLoader, which starts in
 * onResume and stops in onPause.
 */
package kyn.game.walkx.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import kyn.game.walkx.R;
import kyn.game.walkx.model.GameUtil;
import kyn.game.walkx.model.RankData;

/**
 * ランキング画面を表示するクラス
 * **/
public class RankActivity extends Activity {

	private IconLoader<Integer> myIconLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Row 0 holds scores in milliseconds as text and row 1 the matching time text; the loop
		// below reads indexes 0 to 4 of each, and Long.parseLong throws on text that is not a
		// number.
		String[][] saveData = GameUtil.getRankData(this);
		List<RankData> objects = new ArrayList<RankData>();

		for (int i = 0; i < 5; i++) {
			DecimalFormat df = new DecimalFormat("00");
			// The label is two digits plus a suffix: i = 0 gives "01st ", i = 2 gives "03rd ", i =
			// 4 gives "05th ".
			String strRank = df.format(i + 1);
			RankData item = new RankData();
			if (i == 0) {
				strRank += "st ";
			} else if (i == 1) {
				strRank += "nd ";
			} else if (i == 2) {
				strRank += "rd ";
			} else {
				strRank += "th ";
			}
			item.setTextData_rank(strRank);

			DecimalFormat scoreFormat = new DecimalFormat("000.00");
			long score = Long.parseLong(saveData[0][i]);
			// Milliseconds become seconds, for example 12340 gives "012.34sec".
			item.setTextData_point(scoreFormat.format(score / 1000.0) + "sec");
			item.setTextData_time(saveData[1][i]);

			objects.add(item);
		}
		// The resource id 0 is never used for rows, because getView inflates its own layout.
		RankAdapter customAdapter = new RankAdapter(this, 0, objects);

		setContentView(R.layout.activity_rank);
		// The loader is created only once per activity instance and shares its refresh interval
		// across all five cells.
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
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(customAdapter);

		Typeface tf = Typeface.createFromAsset(this.getAssets(), "srb.ttf");

		TextView tvCnt = (TextView) findViewById(R.id.tv_playcnt);
		TextView tvAve = (TextView) findViewById(R.id.tv_ave);
		tvCnt.setTypeface(tf);
		tvAve.setTypeface(tf);

		TextView tvAveTitle = (TextView) findViewById(R.id.tv_avetitle);
		TextView tvCntTitle = (TextView) findViewById(R.id.tv_palytitle);
		tvAveTitle.setTypeface(tf);
		tvCntTitle.setTypeface(tf);

		// The average is kept in milliseconds and is shown in the same seconds format as the rows.
		int cnt = GameUtil.getPlayCnt(this);
		long ave = GameUtil.getAverage(this);
		DecimalFormat scoreFormat = new DecimalFormat("000.00");
		tvAve.setText(scoreFormat.format(ave / 1000.0) + "sec");
		tvCnt.setText("" + cnt);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate always runs before this, so the loader exists here.
		myIconLoader.startLoading();
	};

	@Override
	public void onPause() {
		myIconLoader.stopLoading();
		super.onPause();
	}

	private class RankAdapter extends ArrayAdapter<RankData> {

		private LayoutInflater layoutInflater;
		/**
		 * The font is loaded once per adapter and reused for every row.
		 */
		final Typeface tf = Typeface.createFromAsset(getAssets(), "srb.ttf");

		public RankAdapter(Context context, int textViewResourceId,
				List<RankData> objects) {
			super(context, textViewResourceId, objects);
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RankData item = getItem(position);

			if (item != null) {
				// A new row is inflated on each call, and convertView is not reused.
				convertView = layoutInflater.inflate(R.layout.rank_row, null);
				TextView tv_rank = (TextView) convertView
						.findViewById(R.id.tv_rank);
				tv_rank.setText(item.getTextData_rank());
				tv_rank.setTypeface(tf);

				TextView tv_point = (TextView) convertView
						.findViewById(R.id.tv_rank_point);
				tv_point.setText(item.getTextData_point());
				tv_point.setTypeface(tf);

				TextView tv_time = (TextView) convertView
						.findViewById(R.id.tv_rank_time);
				tv_time.setText(item.getTextData_time());
				tv_time.setTypeface(tf);

				LinearLayout rankList = (LinearLayout) convertView
						.findViewById(R.id.rank_list);
				// Rows alternate by position; text is white either way.
				if (position % 2 == 0) {
					rankList.setBackgroundColor(Color.BLACK);
					tv_rank.setTextColor(Color.WHITE);
					tv_point.setTextColor(Color.WHITE);
					tv_time.setTextColor(Color.WHITE);
				} else {
					rankList.setBackgroundColor(Color.DKGRAY);
					tv_rank.setTextColor(Color.WHITE);
					tv_point.setTextColor(Color.WHITE);
					tv_time.setTextColor(Color.WHITE);
				}
				return convertView;
			} else {
				// With no item, the given convertView is returned unchanged.
				return convertView;
			}
		}

	}

}
