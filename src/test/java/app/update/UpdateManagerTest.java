/*
 * Drives SplashActivity against the version data in standIn's state and checks how UpdateManager
 * reacts: a forced prompt below the minimum, a closable prompt for a newer optional version, no
 * prompt when current, and a patch download reloaded on later starts. Every launch resets the
 * UpdateManager singleton and records apkVersion 1.0 in the configure preferences, so each test's
 * version numbers are compared against 1.0. The tests reach into the manager's actions, cast to
 * UpdateChecker, to read the dialog and the UpdateInfo it holds.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalsaza.libs.core.utils.hotfix.HotFixProtecter;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at splash, its forced / optional prompts, and hot-fix patches. */
public class UpdateManagerTest extends AppTestCase {

	/**
	 * The splash built by the last launchUntil; the started-activity checks read its shadow.
	 */
	private SplashActivity splash;

	/** Starts the launcher (after the guide was seen) and runs it, clock included, until cond holds. */
	private void launchUntil(Callable<Boolean> cond) throws Exception {
		// Clearing the singleton first means prompted() sees only the checker of this launch, not
		// one left by an earlier test.
		UpdateManager.reset();
		RuntimeEnvironment.getApplication().getSharedPreferences("configure", Context.MODE_PRIVATE)
				.edit().putString("apkVersion", "1.0").commit();
		splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		runUntil(cond);
	}

	private static UpdateChecker checker() {
		return (UpdateChecker) UpdateManager.getInstance().actions;
	}

	private static boolean prompted() {
		// Guards each link because the singleton, its actions and the dialog appear only as the
		// check progresses; a null anywhere reads as not prompted yet.
		return UpdateManager.instance != null && UpdateManager.getInstance().actions != null && checker().updateDialog != null;
	}

	@Test
	public void belowTheMinimumVersionTheForcedPromptHoldsTheSplash() throws Exception {
		// A minimum of 2.0 above the recorded 1.0 makes the update forced: upgradeSelect becomes
		// "2", the title shows the latest version and the close button is hidden.
		standIn.getState().getAsJsonObject("version").addProperty("minimum", "2.0");
		standIn.getState().getAsJsonObject("version").addProperty("latest", "2.1");
		launchUntil(UpdateManagerTest::prompted);

		assertEquals("2", checker().updateInfo.getUpgradeSelect());
		assertEquals("2.1", checker().updateDialog.getTitleView().getText().toString());
		assertEquals(View.GONE, checker().updateDialog.getCloseButton().getVisibility());
		// the countdown and the hold time pass, and the splash stays
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// peek leaves the started-activity queue as it is, so nothing is consumed while the hold
		// is checked.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		checker().updateDialog.getConfirmButton().performClick();
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		UpdateInfo saved = UpdateManager.getInstance().loadUpdateInfo(splash);
		// Confirming the forced prompt counts one user operation in the UpdateInfo saved for the
		// splash.
		assertEquals(1, saved.getUserOperCount());
	}

	@Test
	public void aNewerOptionalVersionOffersAPromptThatCanBeClosed() throws Exception {
		// Latest 1.5 above the recorded 1.0 is offered as optional here, so upgradeSelect is "1"
		// and the close button stays visible.
		standIn.getState().getAsJsonObject("version").addProperty("latest", "1.5");
		launchUntil(UpdateManagerTest::prompted);

		assertEquals("1", checker().updateInfo.getUpgradeSelect());
		assertEquals(View.VISIBLE, checker().updateDialog.getCloseButton().getVisibility());

		// after a cancel a note offers to go on; its confirm leads to home
		checker().updateDialog.getCloseButton().performClick();
		PopupWindow note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(note.isShowing());
		// The note's buttons sit in the second child of its content view, and child 0 is the
		// confirm that leads home.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) note.getContentView()).getChildAt(1);
		buttons.getChildAt(0).performClick();
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theNoteAfterACancelLeadsHomeWhenItsTimeRunsOut() throws Exception {
		standIn.getState().getAsJsonObject("version").addProperty("latest", "1.4");
		launchUntil(UpdateManagerTest::prompted);

		checker().updateDialog.getCloseButton().performClick();
		PopupWindow note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(note.isShowing());
		// Nine seconds of main-looper time outlast the note's timer, so it dismisses itself and
		// the splash goes on to home without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertTrue(!note.isShowing());
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLatestVersionShowsNoPromptAndReachesHome() throws Exception {
		launchUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(UpdateManager.instance == null || checker() == null || checker().updateDialog == null);
		// "3" is what the saved info records when no prompt was needed.
		assertEquals("3", UpdateManager.getInstance().loadUpdateInfo(splash).getUpgradeSelect());
	}

	/** The version answer's hot-fix list is downloaded, verified and then loaded at each start. */
	@Test
	public void aHotFixPatchIsDownloadedVerifiedAndLoadedAtTheNextStart() throws Exception {
		String name = "fix-1.0-1.apatch";
		standIn.getState().getAsJsonObject("version").addProperty("plugUrl", "http://api.store.example/hotfix/patches");
		// Waiting on the recorded patch name, not on a started activity, ties this launch to the
		// end of the patch step.
		launchUntil(() -> name.equals(HotFixProtecter.getInstance().getHotFixTag()));
		File patch = new File(Environment.getExternalStorageDirectory(), "jalviria/hotfix/1.0/" + name);
		// The patch is under external storage when that is available, otherwise under the app's
		// files directory; both use the jalviria/hotfix/<apkVersion>/ layout.
		if (!patch.exists()) {
			patch = new File(splash.getFilesDir(), "jalviria/hotfix/1.0/" + name);
		}
		assertTrue(patch.isFile());

		// the next start checks the recorded patch and keeps it
		Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).create();
		assertEquals(name, HotFixProtecter.getInstance().getHotFixTag());
		// a start that finds the patch gone forgets it, so the next update check downloads it again
		assertTrue(patch.delete());
		// create() alone is enough, since the patch check already runs while the splash is
		// created.
		Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).create();
		assertNull(HotFixProtecter.getInstance().getHotFixTag());
	}
}
