/*
 * Saves two runs through ResultActivity and checks that RankActivity shows them. The runs are
 * 12500 ms with penalty 3, scored 15500, and 7500 ms with penalty 0, scored 7500. It expects a
 * play count of 2, an average of (15500 + 7500) / 2 = 11500 shown as "011.50sec", and five rows
 * ordered lowest score first. Slots that were never filled read "000.00sec" and "9999/99/99".
 */
package kyn.game.walkx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import kyn.game.walkx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

	@Test
	public void rankShowsTheSavedTopFiveCountAndAverage() {
		ResultActivityTest.showResult(12500, 3);
		ResultActivityTest.showResult(7500, 0);
		String date = ResultActivityTest.today();

		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		// Lets work posted during setup run before the list rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", ((TextView) rank.findViewById(R.id.tv_playcnt)).getText().toString());
		assertEquals("011.50sec", ((TextView) rank.findViewById(R.id.tv_ave)).getText().toString());

		ListView list = rank.findViewById(R.id.listView1);
		// The run scored 7500 ranks first and the one scored 15500 second, both dated today; rows
		// 3 to 5 hold the empty-slot values.
		String[][] rows = { { "01st ", "007.50sec", date }, { "02nd ", "015.50sec", date }, { "03rd ", "000.00sec", "9999/99/99" },
				{ "04th ", "000.00sec", "9999/99/99" }, { "05th ", "000.00sec", "9999/99/99" } };
		assertEquals(5, list.getChildCount());
		for (int i = 0; i < 5; i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_rank_point)).getText().toString());
			assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_rank_time)).getText().toString());
		}
	}
}
