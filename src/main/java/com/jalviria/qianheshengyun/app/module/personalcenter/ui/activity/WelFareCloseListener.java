/*
 * Close button of a dialog shown by WelFareActivity: logs event 1431 and dismisses only the dialog
 * it was built with, leaving the activity open.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class WelFareCloseListener implements View.OnClickListener {
	final WelFareActivity owner;
	private final Dialog dialog;

    WelFareCloseListener(WelFareActivity activity, Dialog dialog) {
    	owner = activity;
    	this.dialog = dialog;
	}
	
    @Override
    public void onClick(View arg0) {
    	AnalyticsUtil.onEvent(owner.getApplicationContext(), "1431");
		dialog.dismiss();
	}
}
