/*
 * Closes the invite detail screen when its close view is clicked, without logging an event or
 * setting a result.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

class InviteDetailCloseListener implements View.OnClickListener {

	final InviteDetailActivity activity;

	InviteDetailCloseListener(InviteDetailActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
