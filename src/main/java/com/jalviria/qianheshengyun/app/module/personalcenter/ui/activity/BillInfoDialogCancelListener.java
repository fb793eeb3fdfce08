/*
 * Cancel button of a dialog shown by BillInfoActivity: logs event 1141 and dismisses only that
 * dialog, leaving the activity open.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class BillInfoDialogCancelListener implements View.OnClickListener {
	final BillInfoActivity owner;
	/**
	 * The dialog is fixed at construction, so each dialog needs its own listener instance.
	 */
	private final CustomDialog dialog;

    BillInfoDialogCancelListener(BillInfoActivity activity, CustomDialog dialog) {
    	owner = activity;
    	this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1141");// 取消
		dialog.dismiss();
	}
}
