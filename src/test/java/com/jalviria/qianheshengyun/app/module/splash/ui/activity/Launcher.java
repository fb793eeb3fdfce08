package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher screen and runs the app until the splash opens the next screen. */
final class Launcher {

	/** The intent the splash started, or an AssertionError after 20 s. */
	static Intent run(Intent intent) throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Runs the main looper and its clock until cond holds, or an AssertionError after 20 s. */
	static void runUntil(Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 20 s");
			}
			// requests run on pool threads meanwhile; the looper's clock drives the splash's delays
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}
}
