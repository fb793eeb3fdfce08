/*
 * Receives the outcome of an update check for SettingActivity. Available update info is handed to
 * setUpdateInfo, while a dismissed check only shows the network-error toast.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;

import app.update.UpdateManager;

/**
 * 注册版本更新回调
 * 
 */
class SettingUpdateCallback implements UpdateManager.UpdateCallback {
	final SettingActivity owner;

    SettingUpdateCallback(SettingActivity activity) {
    	this.owner = activity;
	}

	@Override
	public void onUpdateAvailable(UpdateInfo info) {
		owner.setUpdateInfo(info);
	}

	@Override
	public void onUpdateDismissed() {
		ToastUtil.show(owner.getApplicationContext(), owner.getResources().getString(R.string.error_net));
	}
}
