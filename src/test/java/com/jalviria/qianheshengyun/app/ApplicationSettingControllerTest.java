/*
 * Switches ApplicationSettingController to BETA and checks the API and store base URLs, the toast
 * naming the environment and the installed crash handler, then switches back to PACK_MODE and
 * checks the URLs again.
 */
package com.jalviria.qianheshengyun.app;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.constants.ApiEndpoints;
import crash.CrashHandler;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The environment switch points the app at the test servers and installs crash capture. */
public class ApplicationSettingControllerTest extends AppTestCase {

	@Test
	public void betaPointsAtTheBetaServersAndCapturesCrashes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Saved so the finally block can restore it; otherwise CrashHandler would stay the default
		// handler for later tests in the same process.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			ApplicationSettingController.configureEnvironment(context, ApplicationSettingController.PackMode.BETA);
			assertEquals("http://api.beta.store.example/jsonapi/", ApiEndpoints.BASE_URL);
			assertEquals("http://run.beta.store.example/mobile/", ApiEndpoints.storeRootUrl);
			// The toast shows up after the call returns, so the test waits for it.
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("该APP服务器版本为 Beta 环境 !", ShadowToast.getTextOfLatestToast());
			assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

			ApplicationSettingController.configureEnvironment(context, ApplicationSettingController.PACK_MODE);
			assertEquals("http://api.store.example/jsonapi/", ApiEndpoints.BASE_URL);
			assertEquals("http://run.store.example/mobile/", ApiEndpoints.storeRootUrl);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
			// Resetting in finally keeps the static endpoints at PACK_MODE even when an assertion
			// above fails.
			ApplicationSettingController.configureEnvironment(context, ApplicationSettingController.PACK_MODE);
		}
	}
}
