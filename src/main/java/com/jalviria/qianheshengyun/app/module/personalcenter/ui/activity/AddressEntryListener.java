/*
 * Handles a click on the account page's address entry. It records an analytics event, then opens
 * the address screen directly when the user is logged in. Otherwise it hands the same intent to
 * the launcher with request code 101.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.address.ui.activity.AddressActivity;
import app.launcher.IntentLauncher;

class AddressEntryListener implements View.OnClickListener {

    final MyAccountActivity activity;

    AddressEntryListener(MyAccountActivity activity) { this.activity = activity; }

        @Override
        public void onClick(View v) {
			AnalyticsUtil.onEvent((Context) activity, "1351");

            Intent intent = new Intent(activity,AddressActivity.class);
            if(activity.isLogin()){
			    // The status extra of 2 is added only on the logged-in path, so the intent passed
			    // to the launcher carries no extra.
			    intent.putExtra("status", 2);
                activity.startActivity(intent);
            }else{
                // 跳转到登录页面
                IntentLauncher.getInstance().configureWithIntent(activity, intent, 101).start();
            }
		}
	}
