/*
 * Tests GameUtil's rank table and its average and play count. rankSort is fed five scores with a
 * parallel row of dates. The new score is inserted before the first larger one, and "0" counts as
 * an empty slot. An equal score goes after the existing one, the fifth entry drops off, and a
 * score above all five is discarded. The average is expected to be the running mean over every
 * play.
 */
package kyn.game.walkx.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {

	private static String[] sorted(long score, String... scores) {
		String[][] rank = { scores, { "a", "b", "c", "d", "e" } };
		GameUtil.rankSort(rank, score);
		return rank[0];
	}

	@Test
	public void rankSortInsertsLowerFirstAndDropsTheFifth() {
		assertArrayEquals(new String[] { "10", "15", "20", "0", "0" }, sorted(15, "10", "20", "0", "0", "0"));
		assertArrayEquals(new String[] { "15", "0", "0", "0", "0" }, sorted(15, "0", "0", "0", "0", "0"));
		assertArrayEquals(new String[] { "10", "20", "20", "0", "0" }, sorted(20, "10", "20", "0", "0", "0"));
		assertArrayEquals(new String[] { "5", "10", "20", "30", "40" }, sorted(5, "10", "20", "30", "40", "50"));
		assertArrayEquals(new String[] { "10", "20", "30", "40", "50" }, sorted(60, "10", "20", "30", "40", "50"));

		String[][] rank = { { "10", "20", "30", "40", "50" }, { "a", "b", "c", "d", "e" } };
		GameUtil.rankSort(rank, 25);
		// The date row shifts the same way; whatever rankSort writes into the new slot at index 2
		// is accepted.
		assertArrayEquals(new String[] { "a", "b", rank[1][2], "c", "d" }, rank[1]);
	}

	@Test
	public void averageRunsOverEveryPlay() {
		Context context = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 3; i++) {
			GameUtil.setAverage(context, 100);
			GameUtil.setPlayCnt(context);
		}
		GameUtil.setAverage(context, 140);
		GameUtil.setPlayCnt(context);
		// setAverage is called before setPlayCnt for each play, and the mean is (3 × 100 + 140) /
		// 4 = 110.
		assertEquals(110, GameUtil.getAverage(context));
		assertEquals(4, GameUtil.getPlayCnt(context));
	}
}
