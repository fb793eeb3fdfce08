/*
 * Opens SettingActivity through IntentBus routing after an analytics event. The fragment binds
 * this listener to the view with id tittle_back.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.SettingActivity;
import routing.IntentBus;
import routing.RoutedIntent;

class SettingClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	SettingClickListener(UserCenterFragment userCenterFragment){
		fragment = userCenterFragment;
	}

	@Override
	public void onClick(View v) {
		
		AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1019");
		Intent intent = new Intent(fragment.getActivity(),SettingActivity.class);
		// The activity is not started directly; the route goes through IntentBus and, like the
		// other listeners' routes, is tagged with the fragment's class name.
		RoutedIntent routedIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
		IntentBus.getInstance().startRoute((Context) fragment.getActivity(), routedIntent);
		
	}
}
