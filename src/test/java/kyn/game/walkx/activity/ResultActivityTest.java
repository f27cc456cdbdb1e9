/*
 * Drives ResultActivity with time and penalty extras and checks its display, the score it sends,
 * and what it saves. Saved data means the rank table, play count and average, read back through
 * GameUtil. A recreated activity must record and send the run only once. Its buttons either start
 * a new game whose OK result is passed up, or leave with RESULT_CANCELED and no data. Robolectric
 * resets logs and preferences between tests, which the count checks rely on.
 */
package kyn.game.walkx.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

import kyn.game.walkx.R;
import kyn.game.walkx.model.GameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	private static ActivityController<ResultActivity> resultScreen(long time, long penalty) {
		// The extras are longs because tests and the game pass time in milliseconds and the
		// penalty as a count.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("time", time).putExtra("penalty", penalty);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup();
	}

	static ResultActivity showResult(long time, long penalty) {
		return resultScreen(time, penalty).get();
	}

	/**
	 * Builds the date as the rank table stores it: year/month/day without zero padding, with month
	 * + 1 because Calendar months count from 0.
	 */
	static String today() {
		Calendar today = Calendar.getInstance();
		return today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DATE);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void resultShowsScoreSendsItAndRecordsTheRun() {
		// The rank table is two rows: scores in milliseconds with "0" for an empty slot, and dates
		// with "9999/99/99" for an empty slot.
		String[][] before = { { "10000", "20000", "0", "0", "0" }, { "2026/1/2", "2026/1/3", "9999/99/99", "9999/99/99", "9999/99/99" } };
		GameUtil.saveRankData(RuntimeEnvironment.getApplication(), before);

		ResultActivity result = showResult(12500, 3);
		assertEquals("TIME 012.50sec", text(result, R.id.tv_time));
		assertEquals("Penalty 3", text(result, R.id.tv_penalty));
		// Each penalty point adds 1000 ms: 12500 + 3 × 1000 = 15500, shown as "015.50sec".
		assertEquals("Score 015.50sec", text(result, R.id.tv_score));
		assertTrue(TitleActivityTest.logged().contains("GFRanking sendScore [YOUR_GAMEFEAT_RANKING_ID] [015.50]"));

		// As the first recorded play, the average equals this score and the count is 1.
		assertEquals(15500, GameUtil.getAverage(result));
		assertEquals(1, GameUtil.getPlayCnt(result));
		String date = today();
		String[][] saved = GameUtil.getRankData(result);
		// 15500 goes between 10000 and 20000 with today's date, and the last empty slot drops off.
		assertArrayEquals(new String[] { "10000", "15500", "20000", "0", "0" }, saved[0]);
		assertArrayEquals(new String[] { "2026/1/2", date, "2026/1/3", "9999/99/99", "9999/99/99" }, saved[1]);
	}

	@Test
	public void recreatedResultRecordsAndSendsTheRunOnce() {
		// recreate() destroys and rebuilds the activity with the same intent.
		ResultActivity result = resultScreen(12500, 3).recreate().get();
		assertEquals("Score 015.50sec", text(result, R.id.tv_score));
		assertEquals(1, GameUtil.getPlayCnt(result));
		assertArrayEquals(new String[] { "15500", "0", "0", "0", "0" }, GameUtil.getRankData(result)[0]);
		// One sendScore line, one play and one rank entry mean only the first creation records the
		// run.
		assertEquals(1, TitleActivityTest.logged().stream().filter(line -> line.contains("sendScore")).count());
	}

	@Test
	public void retryPassesTheNextResultUpAndTitleLeaves() {
		ResultActivity result = showResult(12500, 3);
		result.findViewById(R.id.bt_retry).performClick();
		IntentForResult retry = shadowOf(result).getNextStartedActivityForResult();
		assertEquals(GameActivity.class.getName(), retry.intent.getComponent().getClassName());

		// A cancelled retry leaves the result screen open.
		shadowOf(result).receiveResult(retry.intent, Activity.RESULT_CANCELED, null);
		assertFalse(result.isFinishing());
		Intent data = new Intent().putExtra("time", 9000L).putExtra("penalty", 1L);
		shadowOf(result).receiveResult(retry.intent, Activity.RESULT_OK, data);
		// An OK retry finishes this screen with RESULT_OK and passes the new game's data up.
		assertTrue(result.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
		assertEquals(9000L, shadowOf(result).getResultIntent().getLongExtra("time", 0));

		ResultActivity other = showResult(12500, 3);
		other.findViewById(R.id.bt_title).performClick();
		// The title button leaves with RESULT_CANCELED and no result intent.
		assertTrue(other.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
		assertNull(shadowOf(other).getResultIntent());
	}
}
