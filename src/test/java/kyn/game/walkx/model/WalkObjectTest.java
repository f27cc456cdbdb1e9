/*
 * Moves single WalkObjects on a 100×100 display with speeds 3 across and 7 down. The walkers
 * bounce: a step that goes past an edge flips that direction. Type 1 also swaps its two speeds on
 * each edge hit. After a move, the view's left edge must follow x.
 */
package kyn.game.walkx.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkObjectTest {

	private static WalkObject walker(int type, int x, int y, boolean right, boolean bottom) {
		WalkObject walker = new WalkObject(RuntimeEnvironment.getApplication(), type, 0, 0, 15, -1);
		walker.setDisplaySize(100, 100);
		walker.x = x;
		walker.y = y;
		walker.isRight = right;
		walker.isBottom = bottom;
		walker.speedX = 3;
		walker.speedY = 7;
		return walker;
	}

	@Test
	public void walkersBounceOffEachEdge() {
		WalkObject walker = walker(0, 1, 1, false, false);
		walker.move();
		// Moving left and up from (1,1) gives 1 − 3 = −2 and 1 − 7 = −6; both edges are passed, so
		// both directions flip.
		assertEquals(-2, walker.x);
		assertEquals(-6, walker.y);
		assertTrue(walker.isRight);
		assertTrue(walker.isBottom);
		assertEquals(walker.x, walker.getLeft());

		walker = walker(0, 99, 95, true, true);
		walker.move();
		// From (99,95) moving right and down gives 102 and 102, past the far edges, so both flip
		// back.
		assertFalse(walker.isRight);
		assertFalse(walker.isBottom);

		walker = walker(0, 50, 50, true, false);
		walker.move();
		// From (50,50) moving right and up gives 53 and 43; no edge is hit, so nothing flips.
		assertEquals(53, walker.x);
		assertEquals(43, walker.y);
		assertTrue(walker.isRight);
		assertFalse(walker.isBottom);
	}

	@Test
	public void typeOneSwapsItsSpeedsOnEachHit() {
		WalkObject walker = walker(1, 1, 50, false, true);
		walker.move();
		// Only the left edge is hit (x reaches −2, y reaches 57), so the speeds swap once.
		assertEquals(7, walker.speedX);
		assertEquals(3, walker.speedY);

		walker = walker(1, 1, 1, false, false);
		walker.move();
		// Both edges are hit in one move, so the speeds swap twice and end up as they started.
		assertEquals(3, walker.speedX);
		assertEquals(7, walker.speedY);
	}
}
