/*
 * Logout button of SettingActivity: logs 1022, builds a new CustomDialog, stores it in the
 * activity's mDialog and shows it with cancel and confirm buttons. Both button listeners reach the
 * activity through this object.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class SettingExitListener implements View.OnClickListener {
	 final SettingActivity owner;

    SettingExitListener(SettingActivity activity) {
    	owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1022");// 退出登录
		// Stored on the activity because both button listeners dismiss it via mDialog; each click
		// replaces the previously stored dialog.
		owner.mDialog = new CustomDialog(owner, null, true);
        owner.mDialog.setTitle(owner.getResources().getString(R.string.setting_exittitle));
        owner.mDialog.setSecondContent(owner.getResources().getString(R.string.setting_exitcontent));
        owner.mDialog.setCloseButton(owner.getResources().getString(R.string.setting_exitcancel), new SettingExitCancelListener(this) )
                .setConfirmButton(owner.getResources().getString(R.string.setting_exitsure), new SettingExitSureListener(this) ).show();
	}
}
