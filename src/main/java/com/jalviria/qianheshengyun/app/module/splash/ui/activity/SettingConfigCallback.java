/*
 * Handles the settings request. On success it marks the network as not slow, stores and applies
 * the config, then starts the version check; on failure it counts up SETTING_FAIL_TIMES and sends
 * the request again.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;
import com.jalviria.qianheshengyun.app.entity.response.SettingConfigResponseEntity;

class SettingConfigCallback implements SettingConfigManager.SettingConfigCallback {
	final SplashActivity activity;

	SettingConfigCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		activity.networkSlow = false;
		activity.settingConfigResponseEntity = (SettingConfigResponseEntity) obj;
		activity.setConfigOption(activity.settingConfigResponseEntity);
		activity.sendVersionCheck();
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.SETTING_FAIL_TIMES = activity.SETTING_FAIL_TIMES + 1;
		// Once the count passes 5, retrying stops: message 2 is posted after
		// DEFAULT_MAX_HOLD_TIME, and the version check still runs.
		if (activity.SETTING_FAIL_TIMES <= 5)
			activity.sendSettingRequest();
		else {
			activity.handler.sendEmptyMessageDelayed(2, activity.DEFAULT_MAX_HOLD_TIME);
			activity.sendVersionCheck();
		}
	}
}
