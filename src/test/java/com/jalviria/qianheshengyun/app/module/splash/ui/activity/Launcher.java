package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher screen and runs the app until the splash opens the next screen. */
final class Launcher {

	/** The intent the splash started, or an AssertionError after 20 s. */
	static Intent run(Intent intent) throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		long end = System.currentTimeMillis() + 20000;
		while (shadowOf(splash).peekNextStartedActivity() == null) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the splash opened no screen in 20 s");
			}
			// requests run on pool threads meanwhile; the looper's clock drives the splash's delays
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		return shadowOf(splash).getNextStartedActivity();
	}
}
