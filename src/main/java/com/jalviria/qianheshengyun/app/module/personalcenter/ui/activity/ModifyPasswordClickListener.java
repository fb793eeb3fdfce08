/*
 * Submit button of the password screen. After an analytics event, it stops with a timeout toast
 * when no network is available. Otherwise it sends the request only if checkPwdInput accepts the
 * input.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;

class ModifyPasswordClickListener implements View.OnClickListener {

	final ModifyPasswordActivity activity;

	ModifyPasswordClickListener(ModifyPasswordActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent((Context) activity, "1043");
		if(!NetworkUtils.isNetworkAvailable(activity)){
			ToastUtil.showText(activity, activity.getResources().getString(R.string.connectTimeOut));
			return;
		}
		if(activity.checkPwdInput()){
			// The phone, oldPassword and newPassword fields are read after checkPwdInput returns,
			// so any values it sets are the ones sent.
			activity.sendRequest(activity.phone, activity.oldPassword, activity.newPassword);
		}
	}
}
