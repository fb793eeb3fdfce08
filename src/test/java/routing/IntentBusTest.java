/*
 * Drives the IntentBus singleton with RoutedIntents built from a plain Robolectric activity,
 * reading each start from that activity's shadow. One test sends the same route twice in a row and
 * expects one start. The other expects startPending to throw while nothing is stored, and to start
 * the fallback screen after startRouteWithFallback.
 */
package routing;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The intent bus starts routes directly, drops a double click, and runs a stored fallback route. */
public class IntentBusTest extends AppTestCase {

	private static RoutedIntent route(Activity from, Class<?> to, String key) {
		return new RoutedIntent(from.getClass().getName(), new Intent(from, to), key);
	}

	@Test
	public void routeStartsItsIntentAndARapidRepeatIsDropped() throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The 600 ms pause puts any earlier start outside the bus's repeat guard, so of the two
		// calls below only the second is dropped.
		Thread.sleep(600);
		IntentBus.getInstance().startRoute(from, route(from, SearchActivity.class, "searchkey/a"));
		IntentBus.getInstance().startRoute(from, route(from, SearchActivity.class, "searchkey/a"));
		assertEquals(SearchActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(from).getNextStartedActivity());
	}

	@Test
	public void fallbackRouteRunsOnlyWhenStoredFirst() throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The singleton outlives tests, so a pending route left over is cleared before
		// startPending is expected to fail.
		IntentBus.getInstance().clearPending();
		try {
			IntentBus.getInstance().startPending();
			fail("no fallback stored");
		} catch (Exception expected) {
		}
		Thread.sleep(600);
		IntentBus.getInstance().startRouteWithFallback(from, route(from, SearchActivity.class, "searchkey/b"),
				route(from, AdWebViewActivity.class, "http://web.example/after"));
		assertEquals(SearchActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		// A second pause, so the pending start is not dropped as a quick repeat of the start just
		// made.
		Thread.sleep(600);
		IntentBus.getInstance().startPending();
		assertEquals(AdWebViewActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
}
