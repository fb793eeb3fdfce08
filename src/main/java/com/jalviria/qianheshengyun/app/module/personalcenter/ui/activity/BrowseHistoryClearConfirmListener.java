/*
 * Confirm button of the clear-history dialog: logs event 1411, asks BrowseHistoryActivity to send
 * the clear request, then dismisses the dialog.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class BrowseHistoryClearConfirmListener implements View.OnClickListener {
	final BrowseHistoryActivity owner;
	private final CustomDialog dialog;

    BrowseHistoryClearConfirmListener(BrowseHistoryActivity activity, CustomDialog dialog) {
    	this.owner = activity;
    	this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1411");//确认清空
		// The request is only started here; its outcome is reported later by the request's
		// callback.
		owner.requestClearHistoryRecord();
		dialog.dismiss();
	}
}
