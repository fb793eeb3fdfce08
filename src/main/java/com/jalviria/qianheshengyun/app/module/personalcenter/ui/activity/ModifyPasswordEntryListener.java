/*
 * Opens the password screen from the account page after logging an analytics event. A logged-in
 * user goes straight there; otherwise the intent goes to the launcher with request code 102, as
 * the address entry does with 101.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import app.launcher.IntentLauncher;

class ModifyPasswordEntryListener implements View.OnClickListener {
    final MyAccountActivity activity;

    ModifyPasswordEntryListener(MyAccountActivity activity) { this.activity = activity; }

    @Override
     public void onClick(View v) {
		AnalyticsUtil.onEvent((Context) activity, "1352");

		Intent intent = new Intent(activity,ModifyPasswordActivity.class);

		if (activity.isLogin()) {
			activity.startActivity(intent);
		} else {
			// 跳转到登录页面
			IntentLauncher.getInstance().configureWithIntent(activity, intent, 102).start();
		}
     }
}
