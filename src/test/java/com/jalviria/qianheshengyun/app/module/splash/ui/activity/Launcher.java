/*
 * Builds SplashActivity with a given intent and runs the app until the splash starts its next
 * screen, then returns that intent.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.content.Intent;

import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher screen and runs the app until the splash opens the next screen. */
final class Launcher {

	/** The intent the splash started, or an AssertionError after 20 s. */
	static Intent run(Intent intent) throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		// peek leaves the intent queued, so the get below can still take it once the condition
		// holds.
		AppTestCase.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}
}
