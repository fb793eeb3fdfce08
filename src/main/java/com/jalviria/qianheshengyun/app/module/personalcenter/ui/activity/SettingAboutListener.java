/*
 * Opens AboutUsActivity from the settings screen after logging event 1035; the settings activity
 * is not finished.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class SettingAboutListener implements View.OnClickListener {
	 final SettingActivity owner;

    SettingAboutListener(SettingActivity activity) {
    	this.owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1035");// 关于我们
		owner.startActivity(new Intent(owner, AboutUsActivity.class));
	}
}
