/*
 * Stores and updates the game's persistent records in the "PreferencesEx" SharedPreferences file:
 * a five-entry ranking of scores with dates, a play counter and a running average score. Callers
 * load the ranking with getRankData, insert a new score with rankSort, then write it back with
 * saveRankData. setAverage reads the current average and play count, so it expects the count not
 * yet incremented for the play being added.
 */
package kyn.game.walkx.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * @name ゲーム内の共通関数をまとめたロジック
 *
 */
public class GameUtil {
	// SharedPreferences キーデータ
	final static private String SAVE_KEY	= "walkx_rankdata";
	final static private String SAVE_KEY_PLAY	= "walkx_playCnt";
	final static private String SAVE_KEY_AVE	= "walkx_average";

	
	/** SharePreferencesよりランキングデータを取得 */
	static public String[][] getRankData(Context context) {
		// Row 0 holds scores and row 1 holds date strings, both five entries indexed by rank.
		String[][] saveData = new String[2][5];
		
		SharedPreferences pref = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		for (int i=0; i<5; i++) {
			// A stored score of "0" marks an empty slot, which rankSort treats as open.
			saveData[0][i] = pref.getString(SAVE_KEY + "0" + i, "0");
			saveData[1][i] = pref.getString(SAVE_KEY + "1" + i, "9999/99/99");
		 }
		
		return saveData;
	}
	
	/** SharePreferencesにランキングデータを保存 */
	static public void saveRankData(Context context, String[][] saveData) {
		SharedPreferences pref = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		for (int i=0; i<5; i++) {
			editor.putString(SAVE_KEY + "0" + i, saveData[0][i]);
			editor.putString(SAVE_KEY + "1" + i, saveData[1][i]);
		 }
		editor.commit();
	}
	
	/** ランキングデータをソート */
	static public void rankSort(String[][] rankData, long score) {
		// データ・条件を設定
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, hence the +1.
		String strYMD =  year + "/" + (month+1) + "/" + day;
		
		// ▼▼▼ランク比較＆データ保存▼▼▼
		for (int i=0; i<5; i++) {
			// Lower scores rank higher; the loop inserts the new score and carries each displaced
			// entry downward.
			int rankscore = Integer.parseInt(rankData[0][i]);
			String rankYMD = rankData[1][i];
			// A slot is kept when the carried score is not better, unless it is empty. Example:
			// ranks [10,20,0,0,0] with score 15 skips slot 0, puts 15 in slot 1 and carries 20
			// into slot 2.
			if (score >= rankscore && rankscore != 0) continue;
			// The displaced score and date become the values carried to the next slot; whatever is
			// carried past slot 4 is dropped.
			rankData[0][i] = String.valueOf(score);
			score = rankscore;
			rankData[1][i] = strYMD;
			strYMD = rankYMD;
		 }
	}
	
	/** SharePreferencesにプレイ回数を保存 */
	static public void setPlayCnt(Context context) {
		// プレイ回数を取得
		SharedPreferences pref = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		int playCnt = pref.getInt(SAVE_KEY_PLAY, 0);
		playCnt++;
		
		// 再保存
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(SAVE_KEY_PLAY, playCnt);
		editor.commit();
	}
	
	
	/** SharePreferencesよりプレイ回数を取得 */
	static public int getPlayCnt(Context context) {
		SharedPreferences pref = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		return pref.getInt(SAVE_KEY_PLAY, 0);
	}
	
	/** SharePreferencesより平均スコアを取得 */
	static public long getAverage(Context context) {
		SharedPreferences pref = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		return pref.getLong(SAVE_KEY_AVE, 0);
	}

	/** SharePreferencesに平均スコア保存 */
	static public void setAverage(Context context, long score) {
		// SharePreferencesより平均スコア取得
		long ave =  getAverage(context);
		int playCnt = getPlayCnt(context);
		// Integer running mean using the stored count as plays already averaged; average 100 over
		// 3 plays plus 200 gives (300+200)/4 = 125.
		ave = (ave * playCnt + score) / (playCnt + 1);
		
		// 再保存
		SharedPreferences pref = context.getSharedPreferences("PreferencesEx", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(SAVE_KEY_AVE, ave);
		editor.commit();
	}
	
}
