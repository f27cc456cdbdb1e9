/*
 * Checks the title screen's buttons and its ad calls through the log lines the ad SDK classes
 * write. logged() joins each tag and message into one string. One test follows the ad lifecycle
 * from setup to pause and finish. Two tests click repeatedly, because "other games" and back pick
 * among several outcomes. They pass once every expected outcome has appeared within the try limit.
 */
package kyn.game.walkx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import jp.maru.mrd.astawall.MrdAstaWallActivity;

import kyn.game.walkx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

	static List<String> logged() {
		return ShadowLog.getLogs().stream().map(item -> item.tag + " " + item.msg).collect(Collectors.toList());
	}

	@Test
	public void startShowsButtonsAndDrivesTheAdLifecycle() {
		ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
		TitleActivity title = controller.get();
		// Setup alone has to initialize every ad SDK and start the AID and icon preloading.
		assertTrue(logged().containsAll(List.of("GameFeat init TitleActivity", "GameFeat activateGF TitleActivity false false true",
				"appC start TitleActivity", "appC initCutin", "AID startPreloading YOUR_AID_MEDIA_CODE",
				"IconLoader startLoading YOUR_ASTA_ICON_ID")));

		title.findViewById(R.id.bt_start).performClick();
		IntentForResult game = shadowOf(title).getNextStartedActivityForResult();
		assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
		// The game is started for a result with request code 1001.
		assertEquals(1001, game.requestCode);

		title.findViewById(R.id.bt_rank).performClick();
		assertEquals(RankActivity.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());

		title.findViewById(R.id.bt_wrank).performClick();
		assertTrue(logged().contains("GFRanking show YOUR_GAMEFEAT_RANKING_ID"));

		controller.pause();
		// Pausing stops icon loading and AID preloading.
		assertTrue(logged().containsAll(List.of("IconLoader stopLoading YOUR_ASTA_ICON_ID", "AID stopPreloading YOUR_AID_MEDIA_CODE")));
		title.finish();
		assertTrue(logged().contains("appC finish"));
	}

	@Test
	public void otherGamesOpensEachOfItsThreeWalls() {
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
		Set<String> seen = new HashSet<>();
		// Up to 200 clicks, stopping once all three walls have been seen.
		for (int i = 0; i < 200 && seen.size() < 3; i++) {
			// Clearing first leaves only this click's lines, so a non-wall click must log exactly
			// one.
			ShadowLog.clear();
			title.findViewById(R.id.bt_etc).performClick();
			Intent wall = shadowOf(title).getNextStartedActivity();
			if (wall != null) {
				assertEquals(MrdAstaWallActivity.class.getName(), wall.getComponent().getClassName());
				assertEquals("YOUR_ASTA_WALL_ID", wall.getStringExtra("id"));
				seen.add("wall");
			} else {
				assertEquals(1, logged().size());
				seen.add(logged().get(0));
			}
		}
		assertEquals(Set.of("wall", "GameFeat show TitleActivity", "appC callWebActivity"), seen);
	}

	@Test
	public void backShowsEachExitAdOrLeaves() {
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 300 && seen.size() < 5; i++) {
			// A fresh title for each try, since every back ends in finishing.
			TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
			ShadowLog.clear();
			title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// Plain back finishes itself; the GameFeat exit popup and the appC closing cut-in call
			// finish on the activity as well.
			assertTrue(title.isFinishing());
			List<String> ads = logged().stream().filter(line -> line.contains("showDialog") || line.contains("callCutinFinish")
					|| line.contains("showExitPopupAdDialog")).collect(Collectors.toList());
			// At most one exit ad may show per back press.
			assertTrue(ads.size() <= 1);
			seen.add(ads.isEmpty() ? "plain back" : ads.get(0));
		}
		assertEquals(Set.of("plain back", "AID showDialog ON_EXIT PLAIN_TEXT", "AID showDialog ON_EXIT POPUP_IMAGE",
				"appC callCutinFinish", "GameFeat showExitPopupAdDialog TitleActivity"), seen);
	}
}
