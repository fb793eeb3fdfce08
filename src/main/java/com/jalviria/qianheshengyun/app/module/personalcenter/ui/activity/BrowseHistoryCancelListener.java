/*
 * Cancel button of the clear-history confirmation dialog in BrowseHistoryActivity: records event
 * 1412 and dismisses the dialog, without touching the history list or sending any request.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class BrowseHistoryCancelListener implements View.OnClickListener {
	final BrowseHistoryActivity owner;
	private final CustomDialog dialog;

    BrowseHistoryCancelListener(BrowseHistoryActivity activity, CustomDialog dialog) {
    	owner = activity;
    	this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1412");//取消清空
		dialog.dismiss();
	}
}
