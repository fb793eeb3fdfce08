/*
 * Ends the splash screen when the update popup is cancelled, by finishing the activity reached
 * through the owning UpdateActionListener.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.ConfirmPopupWindow;

class UpdatePopupCancelListener implements ConfirmPopupWindow.OnCancelListener {
	final UpdateActionListener listener;

	UpdatePopupCancelListener(UpdateActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCancel() {
		listener.activity.finish();
	}
}
