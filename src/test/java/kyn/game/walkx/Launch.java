/*
 * Runs TitleActivity through create, start and resume under Robolectric and prints its view tree
 * to standard output. Each view gets one line, indented two spaces per level, with its class,
 * resource entry name and text where present.
 */
package kyn.game.walkx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kyn.game.walkx.activity.TitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app: `mvn -q test -Dtest=Launch` creates, starts and resumes TitleActivity and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// Only views with an id set are looked up by resource name; NO_ID views print no name.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Recurses depth-first, so children follow their parent in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
