/*
 * Plays GameActivity the way the title screen launches it. Each test clicks start on a
 * TitleActivity and builds the game from the captured intent. tick() keeps the test in step with
 * the game's own thread by waiting until that thread posts to the main looper, then running the
 * posted work. The tests cover the countdown, moving walkers, a missed tap's penalty and
 * vibration, and clearing every walker to the dialog. They also follow the result back to the
 * title, which opens ResultActivity. Back and the time limit both end the game with
 * RESULT_CANCELED.
 */
package kyn.game.walkx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kyn.game.walkx.R;
import kyn.game.walkx.model.GameUtil;
import kyn.game.walkx.model.WalkObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private TitleActivity title;
	private IntentForResult started;
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void playFromTitle() {
		title = Robolectric.buildActivity(TitleActivity.class).setup().get();
		title.findViewById(R.id.bt_start).performClick();
		started = shadowOf(title).getNextStartedActivityForResult();
		// The start intent is cleared from the title so later checks on the title see only
		// activities started after the game returns.
		shadowOf(title).clearNextStartedActivities();
		controller = Robolectric.buildActivity(GameActivity.class, started.intent).setup();
		game = controller.get();
	}

	@After
	public void endThread() {
		// Takes the game through the rest of its lifecycle after each test, so the next test
		// starts from a fresh one.
		controller.pause().stop().destroy();
	}

	/** Waits for the game thread's next tick, then runs it on the main looper. */
	private void tick() {
		try {
			// The loop waits in 10 ms steps until the main looper has queued work, which only the
			// game's thread posts. If it never posts, this never returns.
			do {
				Thread.sleep(10);
			} while (shadowOf(Looper.getMainLooper()).isIdle());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// idleFor runs the queued work and moves the main looper's clock 50 ms forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private List<WalkObject> walkers() {
		ViewGroup layout = game.findViewById(R.id.toplayout);
		List<WalkObject> walkers = new ArrayList<>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof WalkObject) {
				walkers.add((WalkObject) layout.getChildAt(i));
			}
		}
		return walkers;
	}

	private void miss() {
		// A down event at (1,1) sent straight to the activity reaches no walker, so the game
		// counts it as a miss.
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void countdownThenWalkersMoveAndClearingAllOpensTheResult() {
		List<String> counted = new ArrayList<>();
		while (game.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE) {
			// Several ticks can show the same number, so only changes are recorded; the expected
			// sequence is 3, 2, 1, 0.
			if (counted.isEmpty() || !counted.get(counted.size() - 1).equals(text(R.id.tv_countdown))) {
				counted.add(text(R.id.tv_countdown));
			}
			// Misses during the countdown must not count: after it, the penalty is still 0 and
			// nothing has vibrated.
			miss();
			tick();
		}
		assertEquals(List.of("3", "2", "1", "0"), counted);
		assertEquals(View.VISIBLE, game.findViewById(R.id.tv_point).getVisibility());
		assertEquals("penalty:0", text(R.id.tv_point));
		assertEquals(0, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());

		List<WalkObject> walkers = walkers();
		assertEquals(15, walkers.size());
		for (int step = 0; step < 3; step++) {
			// The x positions are snapshotted before each tick, so moved counts walkers whose x
			// changed during that tick.
			int[] before = walkers.stream().mapToInt(w -> w.x).toArray();
			tick();
			int moved = 0;
			for (int i = 0; i < walkers.size(); i++) {
				WalkObject walker = walkers.get(i);
				assertEquals(View.VISIBLE, walker.getVisibility());
				assertTrue(walker.getWidth() > 0);
				moved += before[i] != walker.x ? 1 : 0;
				// Each walker's layout position has to track its x and y fields.
				assertEquals(walker.x, walker.getLeft());
				assertEquals(walker.y, walker.getTop());
			}
			assertTrue(moved > 0);
		}

		miss();
		ShadowVibrator vibrator = shadowOf(game.getSystemService(Vibrator.class));
		// After the countdown a miss vibrates for 50 ms at once, but the penalty text only updates
		// on the next tick.
		assertEquals(50, vibrator.getMilliseconds());
		tick();
		assertEquals("penalty:1", text(R.id.tv_point));

		for (WalkObject walker : walkers) {
			// No dialog may appear before the last walker is hit.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			walker.performClick();
			assertEquals(View.INVISIBLE, walker.getVisibility());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nice Play!!", shadowOf(dialog).getTitle().toString());
		String frozen = text(R.id.tv_point2);
		tick();
		// Once the dialog is up, the timer display stops changing between ticks.
		assertEquals(frozen, text(R.id.tv_point2));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent data = shadowOf(game).getResultIntent();
		long time = data.getLongExtra("time", -1);
		// The time extra is in milliseconds; shown as seconds in "000.00" form it must equal the
		// frozen display, e.g. 12340 ms gives "012.34".
		assertEquals(frozen, new DecimalFormat("000.00").format(time / 1000.0));
		assertEquals(1, data.getLongExtra("penalty", -1));

		// The title receives the game's result and forwards time and penalty to ResultActivity
		// unchanged.
		shadowOf(title).receiveResult(started.intent, Activity.RESULT_OK, data);
		IntentForResult result = shadowOf(title).getNextStartedActivityForResult();
		assertEquals(ResultActivity.class.getName(), result.intent.getComponent().getClassName());
		assertEquals(time, result.intent.getLongExtra("time", -1));
		assertEquals(1, result.intent.getLongExtra("penalty", -1));
	}

	@Test
	public void backLeavesWithoutAResult() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());

		shadowOf(title).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(game).getResultIntent());
		assertNull(shadowOf(title).getNextStartedActivity());
		// A cancelled game opens no result and records no play.
		assertEquals(0, GameUtil.getPlayCnt(title));
	}

	@Test
	public void playEndsWithoutAResultAfter999Seconds() {
		// The game's start field is moved 4000 ms earlier and a tick is run, then it is moved
		// 999000 ms further.
		game.start -= 4000;
		tick();
		game.start -= 999000;
		tick();
		// The tick after the 999000 ms shift ends the game with RESULT_CANCELED and a 50 ms
		// vibration.
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		assertEquals(50, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());
	}
}
