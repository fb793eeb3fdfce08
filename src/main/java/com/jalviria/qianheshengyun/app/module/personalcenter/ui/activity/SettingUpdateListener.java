/*
 * Check-for-update button: asks UpdateManager to check for a new version with both flags true and
 * a ManualUpdateChecker built from the activity and its getUpdateStatusOper result.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import app.update.ManualUpdateChecker;
import app.update.UpdateManager;

/**
 * 检查版本
 * 
 */
class SettingUpdateListener implements View.OnClickListener {
	final SettingActivity owner;

    SettingUpdateListener(SettingActivity activity) {
    	owner = activity;
	}

	@Override
	public void onClick(View v) {
        //检查app升级
        UpdateManager.getInstance().checkUpdate(owner, true, true, new ManualUpdateChecker(owner.mActivity, owner.getUpdateStatusOper()));
	}
}
