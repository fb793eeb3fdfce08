/*
 * Click handler for the back button of the floating log list; it asks the FloatWindowManager for
 * the stored context to go back.
 */
package com.dalsaza.libs.core.utils.loginfo.view;

import android.content.Context;
import android.view.View;

import app.zalnovo.FloatWindowManager;

/**
 * Closes the log list and shows the float button again.
 */
class FloatBackListener implements View.OnClickListener {

	final Context context;

	FloatBackListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		FloatWindowManager.getInstance(context).back();
	}
}
