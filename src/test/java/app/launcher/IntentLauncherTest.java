/*
 * Drives IntentLauncher while logged out. start shows the login page with type 0 instead of the
 * target, and launch after a cancelled login opens nothing. A second start whose login succeeds
 * then starts ModifyPasswordActivity for a result, with request code 12, from the original
 * activity.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivityTest;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import routing.IntentBus;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logged out, the target waits behind the login page and opens (for its result) after it. */
public class IntentLauncherTest extends AppTestCase {

	@Test
	public void targetOpensForItsResultAfterLoginAndNotAfterACancelledLogin() throws Exception {
		// Clears routes an earlier test left waiting, which launch could otherwise open.
		IntentBus.getInstance().clearPending();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		IntentLauncher.getInstance().configureWithIntent(from, new Intent(from, ModifyPasswordActivity.class), 12).start();
		Intent login = shadowOf(from).getNextStartedActivity();
		assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(0, login.getIntExtra("type", -1));

		LoginWebViewActivity cancelled = Robolectric.buildActivity(LoginWebViewActivity.class, login).setup().get();
		// Backing out of the login page cancels it; the launch right after must find nothing to
		// start.
		cancelled.onBackPressed();
		IntentLauncher.getInstance().launch();
		assertNull(shadowOf(from).getNextStartedActivity());

		// The target is configured again before the second, successful login.
		IntentLauncher.getInstance().configureWithIntent(from, new Intent(from, ModifyPasswordActivity.class), 12).start();
		LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		page.notifyOnAndroid(LoginWebViewActivityTest.submitLoginForm("13800001234", "abc123"));
		// The start for a result comes after the login request finishes on another thread, so the
		// test polls for it.
		waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult target = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(ModifyPasswordActivity.class.getName(), target.intent.getComponent().getClassName());
		assertEquals(12, target.requestCode);
	}
}
