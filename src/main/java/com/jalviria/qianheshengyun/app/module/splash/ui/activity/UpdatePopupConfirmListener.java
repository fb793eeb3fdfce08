/*
 * When the update popup is confirmed, clears the activity's need-update flag and posts message 2
 * to its handler, via the owning listener.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.ConfirmPopupWindow;

class UpdatePopupConfirmListener implements ConfirmPopupWindow.OnConfirmListener {
	final UpdateActionListener listener;

	UpdatePopupConfirmListener(UpdateActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		listener.activity.setIsNeedUpdate(false);
		listener.activity.handler.sendEmptyMessage(2);
	}
}
