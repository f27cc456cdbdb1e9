/*
 * Checks WallMediationLoader end to end against a local HTTP server that serves the settings file,
 * rewritten per request so that only the requested provider keeps a weight. serveSettings starts
 * the server once for the class and points the walkx.mediation.url property at it. loaded() then
 * drives each case: startLoading, then showWall polled until the settings have arrived. One test
 * follows each provider kind to its visible effect. The other covers rejected codes, a repeated
 * startLoading, a 404 that leaves nothing to show, and repeated shows.
 */
package jp.maru.mrd.wall.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import jp.maru.mrd.astawall.MrdAstaWallActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Serves the stand-in settings file on a free loopback port. A request for media code P gets the
 * file with every provider but P at weight 0, so that P is the certain pick; any other code gets 404.
 */
@RunWith(RobolectricTestRunner.class)
public class WallMediationLoaderTest {

	private static HttpServer server;

	@BeforeClass
	public static void serveSettings() throws IOException {
		List<String> lines = Files.readAllLines(Paths.get("stubs/settings-server/mediation/walkx/a"));
		// Port 0 lets the system choose a free port, read back at the end of this method; backlog
		// 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/mediation/", exchange -> {
			// A path such as /mediation/ast splits into "", "mediation", "ast", so index 2 is the
			// media code.
			String code = exchange.getRequestURI().getPath().split("/")[2];
			// Lines for other providers get their first tab-and-digits run, the weight field after
			// the name, replaced by tab 0, so the requested provider is the only one with weight.
			String body = lines.stream().map(line -> line.startsWith(code + "\t") ? line : line.replaceFirst("\t\\d+", "\t0"))
					.collect(Collectors.joining("\n"));
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The status is 200 only when the code followed by a tab appears in the body, so a
			// code such as "missing" gets 404, although the rewritten body is still sent.
			exchange.sendResponseHeaders(body.contains(code + "\t") ? 200 : 404, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// Config.BASE_URL_ reads this property once, when Config is first initialized, so it has
		// to be set here before any test loads that class.
		System.setProperty("walkx.mediation.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopServer() {
		// Delay 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	/** Starts loading and shows the wall once the settings are in. */
	private static WallMediationLoader loaded(String code, Activity activity) throws InterruptedException {
		WallMediationLoader loader = new WallMediationLoader(code);
		assertTrue(loader.startLoading());
		// This polls for at most 200 × 50 ms = 10 s. It does not fail on timeout; the callers'
		// assertions on started activities or logs catch a wall that never showed.
		for (int i = 0; i < 200 && !loader.showWall(activity); i++) {
			Thread.sleep(50);
		}
		return loader;
	}

	@Test
	public void showWallOpensThePickedProvider() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		loaded("ast", activity);
		// getNextStartedActivity removes the intent it returns, so each later check sees only what
		// the next loaded call started.
		Intent ast = shadowOf(activity).getNextStartedActivity();
		assertEquals(MrdAstaWallActivity.class.getName(), ast.getComponent().getClassName());
		assertEquals("ast", ast.getStringExtra("id"));

		loaded("gamefeat", activity);
		// The GameFeat provider starts no activity; its effect shows only in the GameFeat log
		// lines, checked in order, with the site id taken from the settings.
		assertNull(shadowOf(activity).getNextStartedActivity());
		List<String> logged = ShadowLog.getLogsForTag("GameFeat").stream().map(item -> item.msg).collect(Collectors.toList());
		assertEquals(List.of("setSiteId walkx-site", "show Activity"), logged);

		loaded("applipromotion", activity);
		Intent html = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallWebViewActivity.class.getName(), html.getComponent().getClassName());
		// The HTML wall is checked by building WallWebViewActivity from the same intent and
		// reading back what its WebView loaded; the WebView is the only child of the content
		// frame.
		Activity web = Robolectric.buildActivity(WallWebViewActivity.class, html).setup().get();
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("<html><body><h1>walkx</h1><p>More games</p></body></html>", shadowOf(view).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void loaderRefusesBadCallsAndShowsNothingUnloaded() throws InterruptedException {
		assertThrows(IllegalArgumentException.class, () -> new WallMediationLoader(null));
		assertThrows(IllegalArgumentException.class, () -> new WallMediationLoader(""));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WallMediationLoader missing = new WallMediationLoader("missing");
		// Before startLoading, showWall has nothing to show and returns false.
		assertFalse(missing.showWall(activity));
		assertTrue(missing.startLoading());
		// A second startLoading on the same loader returns false.
		assertFalse(missing.startLoading());
		Thread.sleep(300);
		// After the 404, the loader still has no wall, so showWall keeps returning false.
		assertFalse(missing.showWall(activity));

		WallMediationLoader ast = loaded("ast", activity);
		for (int i = 0; i < 20; i++) {
			assertTrue(ast.showWall(activity));
		}
		// 21 intents: one from the show inside loaded plus the 20 above, so every successful
		// showWall started an asta wall.
		for (int i = 0; i < 21; i++) {
			assertEquals(MrdAstaWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
