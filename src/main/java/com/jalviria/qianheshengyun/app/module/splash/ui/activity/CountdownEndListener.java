/*
 * Reacts to the splash countdown. Its start does nothing, and its finish logs "end" under the
 * activity's tag and posts message 2 to the activity's handler at once.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import app.utils.Logger;

import com.dalsaza.libs.core.view.CountdownTextView;

class CountdownEndListener implements CountdownTextView.CountdownListener {
	final SplashActivity activity;

	CountdownEndListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountdownStart() {

	}

	@Override
	public void onCountdownFinish() {
		Logger.logInfo(SplashActivity.TAG, "end");
		activity.handler.sendEmptyMessage(2);
	}
}
