/*
 * Drives the app from its launcher intent to the home screen under Robolectric and prints what
 * each screen shows. start opens a screen with open, then pumps the main looper in 100 ms steps
 * through run until that screen starts another, and follows the started intent. A screen holding
 * the guide pager is first paged to its end and entered. Once HomeActivity is reached,
 * waitForHomeList waits for a filled list, and the column names and item titles are printed. Every
 * wait shares one 60 s wall-clock deadline.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way the host does: Robolectric creates the manifest's application, then the
 * launcher activity; the main looper (and its clock) runs until the home screen is open, following
 * every screen the app opens on the way. Prints what the splash and the home screen show.
 * Run: mvn -q initialize && mvn -q test -Dtest=ProgramStart
 */
public class ProgramStart extends AppTestCase {

	/**
	 * Wall-clock limit in ms for the whole walk, from the first screen to the filled home list.
	 */
	private static final long TIMEOUT_MS = 60000;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// One deadline covers every wait below, so a slow splash leaves less time for the home
		// list.
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		Activity screen = open(launch);
		// Each pass handles one screen: it waits for the activity that screen starts and replaces
		// screen with it, stopping at HomeActivity.
		while (!(screen instanceof HomeActivity)) {
			ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager_lib1);
			if (pager != null) {
				// the first-run guide: the user pages to its last page and taps the enter button
				pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
				// Lets the pager settle on its last page before that page is printed and the
				// button is clicked.
				run(100);
				print(screen);
				screen.findViewById(R.id.btnEnter_guide).performClick();
			}
			// peek leaves the started intent queued; getNextStartedActivity below then takes it
			// off, so the same intent is never followed twice.
			while (shadowOf(screen).peekNextStartedActivity() == null) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("the home screen did not open in " + TIMEOUT_MS / 1000 + " s");
				}
				run(100);
			}
			if (pager == null) {
				// what the screen shows just before it opens the next one
				print(screen);
			}
			screen = open(shadowOf(screen).getNextStartedActivity());
		}
		ListView list = waitForHomeList(screen, end);
		print(screen);
		System.out.println("Home columns from the API stand-in:");
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof HomeModelEntity) {
				HomeModelEntity column = (HomeModelEntity) item;
				// Columns with neither a name nor any content are left out of the printout.
				if (TextUtils.isEmpty(column.getColumnName()) && (column.getContentList() == null || column.getContentList().isEmpty())) {
					continue;
				}
				StringBuilder line = new StringBuilder("  ").append(column.getColumnName())
						.append(" (").append(column.getColumnType()).append("):");
				if (column.getContentList() != null) {
					for (HomeRowContentEntity content : column.getContentList()) {
						line.append(" ").append(content.getTitle()).append(";");
					}
				}
				System.out.println(line);
			}
		}
	}

	/** Creates and resumes the screen the intent names, as the host does. */
	static Activity open(Intent intent) throws Exception {
		// The class name in the intent's component picks the activity class; asSubclass throws if
		// it is not an Activity, and setup runs create, start and resume.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper for ms of its clock, giving the request threads real time meanwhile. */
	private static void run(long ms) throws InterruptedException {
		// idleFor advances the looper's clock and runs the tasks that fall due; the short real
		// sleep lets background threads post their results back to the looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Thread.sleep(10);
	}

	/** The home tab's list once it holds the columns the stand-in answered. */
	private static ListView waitForHomeList(Activity home, long end) throws Exception {
		while (true) {
			ListView list = findList(home.getWindow().getDecorView());
			// At least one adapter item means the columns have arrived; one more run lets the rows
			// just posted lay out before they are printed.
			if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
				run(100);
				return list;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the home columns did not load");
			}
			run(100);
		}
	}

	private static ListView findList(View view) {
		// Only a shown ListView counts, so lists on hidden tabs are passed over; the search is
		// depth-first in child order and returns the first match.
		if (view instanceof ListView && view.isShown()) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void print(Activity screen) {
		System.out.println(screen.getClass().getSimpleName() + " shows:");
		View ad = screen.findViewById(R.id.splash_second);
		// The splash image is reported only when it is visible and has a drawable set.
		if (ad instanceof ImageView && ad.isShown() && ((ImageView) ad).getDrawable() != null) {
			System.out.println("  [start-up ad image]");
		}
		for (String text : texts(screen)) {
			System.out.println("  " + text);
		}
	}

	/** Texts of the visible TextViews (buttons included), in layout order. */
	private static List<String> texts(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collect(screen.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view prunes its whole subtree, since none of its children can be shown either.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
