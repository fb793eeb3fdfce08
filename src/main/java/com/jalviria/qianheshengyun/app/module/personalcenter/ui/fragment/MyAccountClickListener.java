/*
 * Opens MyAccountActivity from the logged-in header and hands over the fragment's current
 * head-photo URL and user name as extras. How the activity is launched depends on the stored login
 * state.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import app.launcher.IntentLauncher;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.MyAccountActivity;
import routing.IntentBus;
import routing.RoutedIntent;

class MyAccountClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	MyAccountClickListener(UserCenterFragment userCenterFragment){
		fragment = userCenterFragment;
	}

	@Override
	public void onClick(View v) {
		
		AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1350");
		Intent intent = new Intent(fragment.getActivity(),MyAccountActivity.class);
		intent.putExtra("userheadphoto", fragment.userHeadPhoto);
		intent.putExtra("username", fragment.userName);
		// Logged-in users go through IntentBus routing, tagged with the fragment's class name.
		// Otherwise the intent goes straight to IntentLauncher, with -1 as its third argument.
		if (fragment.isLoggedIn()) {
			
			RoutedIntent routedIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
			IntentBus.getInstance().startRoute((Context) fragment.getActivity(), routedIntent);
			return;
		}else{
			
			IntentLauncher.getInstance().configureWithIntent(fragment.getActivity(), intent, -1).start();
		}
	
	}
}
