/*
 * Drives the splash update prompt. onShowPopup builds a ConfirmPopupWindow below mPoplocation and
 * wires its buttons to UpdatePopupConfirmListener and UpdatePopupCancelListener, which hold this
 * listener to reach the activity. onConfirm and onCancel each log an analytics event and save the
 * changed UpdateInfo through UpdateManager.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import app.update.UpdateManager;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.ConfirmPopupWindow;
import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;

class UpdateActionListener implements PopupCallbackHolder.PopupCallback {
	final SplashActivity activity;

	UpdateActionListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(UpdateInfo updateInfo) {
		AnalyticsUtil.onEvent(activity.getApplicationContext(), "1045");

		// Confirming clears the need-update flag and closes the countdown view before message 2 is
		// posted.
		activity.setIsNeedUpdate(false);
		updateInfo.setUserOper();
		UpdateManager.getInstance().saveUpdateInfo(activity.getApplicationContext(), updateInfo);
		activity.mTvJump.setClose(true);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onCancel(UpdateInfo updateInfo) {
		AnalyticsUtil.onEvent(activity.getApplicationContext(), "1044");

		// Cancelling resets the user's recorded choice but stays on the splash screen, since
		// nothing is posted to the handler.
		updateInfo.resetUserOperation();
		UpdateManager.getInstance().saveUpdateInfo(activity.getApplicationContext(), updateInfo);
	}

	@Override
	public void onShowPopup(String updateInfo, boolean isLatestUpdate) {
		final ConfirmPopupWindow popupWindow = new ConfirmPopupWindow(activity, updateInfo, !isLatestUpdate);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setDuration(8);
		popupWindow.setOnConfirmListener(new UpdatePopupConfirmListener(this));
		popupWindow.setOnCancelListener(new UpdatePopupCancelListener(this));
		popupWindow.showAsDropDown(activity.mPoplocation, 0, -2);
	}
}
