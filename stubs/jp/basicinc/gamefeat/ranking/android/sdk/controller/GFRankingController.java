// Stand-in for the GameFeat ranking SDK: sends and shows nothing; each call logs what it was given.
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class GFRankingController {

	private static final String TAG = "GFRanking";
	private static GFRankingController instance;

	public static synchronized GFRankingController getIncetance(Context context) {
		if (instance == null) {
			instance = new GFRankingController();
		}
		return instance;
	}

	public void sendScore(String[] ids, String[] scores) {
		Log.i(TAG, "sendScore " + Arrays.toString(ids) + " " + Arrays.toString(scores));
	}

	public static void show(Activity activity, String id) {
		Log.i(TAG, "show " + id);
	}
}
