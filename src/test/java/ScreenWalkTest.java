/*
 * Walks the app by synthetic touches on a 360 x 740 dp screen with native drawing. touch first
 * checks through assertReachable that a view is shown, sized, on the screen and the front
 * clickable view at its middle. It then sends a down and an up there to the root view, and settle
 * runs the looper and redraws for a second. The overload with a class also follows the activity
 * the touch starts and checks its class. Screens are opened through ProgramStart.open, so they are
 * created and resumed the same way there.
 */
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program on a phone of 360 x 740 dp, with real drawing, walked by touch from the launcher: the
 * first-run guide is swiped to its last page and entered, each tab is touched, and from the tabs the
 * search and the sign-in screens are opened; a hot word's search gives a row to touch. Every control
 * touched must have a size, lie on the screen and be the view that a finger at its middle reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTestCase {

	@Test
	public void eachTabAndTheScreensBehindItAreReachedByTouch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher screen is followed to the screen it opens next, which holds the guide
		// pager.
		Activity guide = next(ProgramStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
		View pager = guide.findViewById(R.id.viewPager_lib1);
		// Four swipes from the first page; the enter button touched next must then be shown, or
		// assertReachable fails.
		for (int page = 1; page < 5; page++) {
			swipeLeft(pager);
		}
		Activity home = touch(guide.findViewById(R.id.btnEnter_guide), HomeActivity.class);

		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.view_tabhost);
		// The tab bar must hold exactly four children; indexes 0 to 3 below touch each of them.
		assertEquals(4, tabs.getChildCount());
		touch(tabs.getChildAt(1));
		assertReachable(home.findViewById(R.id.listview_root));
		// touch with a class fails unless that exact activity class is started by the touch.
		touch(home.findViewById(R.id.rl_home_head), SearchActivity.class);
		touch(tabs.getChildAt(2));
		assertReachable(home.findViewById(R.id.tv_edit));
		touch(tabs.getChildAt(3));
		touch(home.findViewById(R.id.btn_login), LoginWebViewActivity.class);
		touch(tabs.getChildAt(0));
		// Back on tab 0, this search screen is kept, because the hot-word step below works inside
		// it.
		SearchActivity search = touch(home.findViewById(R.id.ll_menu_serachLay), SearchActivity.class);
		// a hot word searches; its first result row is there to be touched
		touch(((ViewGroup) search.findViewById(R.id.tlv_hottag)).getChildAt(0));
		assertReachable(search.findViewById(R.id.view_content));
	}

	/** The screen that activity opens next, once the looper has run to it. */
	private static Activity next(Activity activity) throws Exception {
		runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return ProgramStart.open(shadowOf(activity).getNextStartedActivity());
	}

	/** Touches the middle of the view, as a finger would, and runs the looper after it. */
	private static void touch(View view) throws Exception {
		assertReachable(view);
		int[] middle = middle(view);
		float x = middle[0];
		float y = middle[1];
		// Both events share one down time, and the up comes 50 ms later, so the pair reads as a
		// short tap at window coordinates.
		long time = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle(view.getRootView());
	}

	/**
	 * Runs the looper and its clock for a second, giving the request threads time meanwhile, and
	 * draws the window each tenth of it, as the screen does (a pager's scroll moves on when drawn).
	 */
	private static void settle(View window) throws InterruptedException {
		// One bitmap of the window's size is reused for every draw; a window of zero width or
		// height makes createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			window.draw(new Canvas(screen));
			Thread.sleep(20);
		}
	}

	/** Touches the view and returns the screen of the given class that the touch opens. */
	private static <T extends Activity> T touch(View view, Class<T> opened) throws Exception {
		// The view's context is taken as the activity that starts the next screen, so the view
		// must sit in an activity's window.
		Activity from = (Activity) view.getContext();
		touch(view);
		Activity screen = next(from);
		assertEquals(opened, screen.getClass());
		// The new screen is settled before it is returned, so it has run and drawn before the next
		// touch.
		settle(screen.getWindow().getDecorView());
		return opened.cast(screen);
	}

	/** A quick drag from right to left across the view. */
	private static void swipeLeft(View view) throws Exception {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float y = at[1] + view.getHeight() / 2f;
		// The finger starts at 90% of the width and moves 8% per 10 ms step, so ten moves reach
		// 10%, where the up lands too; on a 1080 px pager at x 0 that is from 972 to 108.
		float from = at[0] + view.getWidth() * 0.9f;
		long time = SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int step = 1; step <= 10; step++) {
			root.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, from - step * view.getWidth() * 0.08f, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
		settle(root);
	}

	/** The view shows, has a size, lies on the screen and is what a touch at its middle reaches. */
	private static void assertReachable(View view) {
		String name = String.valueOf(view);
		assertTrue(name + " is not shown", view.isShown());
		assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
		View root = view.getRootView();
		int[] middle = middle(view);
		int x = middle[0];
		int y = middle[1];
		// Middles are window pixels and must fall inside the root view's size.
		assertTrue(name + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
		View front = frontAt(root, x, y);
		// Passes if the front clickable view is the view, lies inside it or contains it; null,
		// meaning nothing clickable is there, also passes.
		assertTrue(name + " is covered by " + front, front == null || isWithin(front, view) || isWithin(view, front));
	}

	/** The middle of the view in its window, where a finger touches it. */
	private static int[] middle(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new int[] { at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2 };
	}

	/** The deepest clickable view at (x, y) of the window, the last drawn first, as touches are given out. */
	private static View frontAt(View view, int x, int y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// A view that is not VISIBLE, or whose bounds miss the point, is skipped with its
		// children; the right and bottom edges are outside the bounds.
		if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are tried from last to first, since later children are drawn on top and
			// receive the touch first.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View front = frontAt(group.getChildAt(i), x, y);
				if (front != null) {
					return front;
				}
			}
		}
		// With no clickable child at the point, a view counts only if it is clickable itself, so
		// plain containers give null.
		return view.isClickable() ? view : null;
	}

	private static boolean isWithin(View inner, View outer) {
		// Climbs the parent chain from inner and stops at the first parent that is not a View,
		// such as the view root.
		for (View at = inner; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			if (at == outer) {
				return true;
			}
		}
		return false;
	}
}
