/*
 * Opens HelpCenterActivity from the settings screen after logging event 1038; the settings screen
 * stays open.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class SettingHelpListener implements View.OnClickListener {
	final SettingActivity owner;

    SettingHelpListener(SettingActivity activity) {
    	owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1038");//帮助中心
		owner.startActivity(new Intent(owner, HelpCenterActivity.class));
	}
}
