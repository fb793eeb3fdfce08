/*
 * Starts the login flow from the header's login button. After an analytics event it posts an
 * OPEN_LOGIN event on the LOGIN_MANAGER channel, so the fragment never opens a login screen
 * itself.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import event.EventBus;
import app.login.LoginEvent;
import routing.RoutedIntent;

class LoginClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	LoginClickListener(UserCenterFragment userCenterFragment){
		fragment = userCenterFragment;
	}

	@Override
	public void onClick(View v) {
		
		AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1020");
		LoginEvent loginEvent = new LoginEvent("LOGIN_MANAGER", "OPEN_LOGIN", fragment.getActivity(), null);
		// An empty intent, tagged with the fragment's class name, travels with the event as the
		// login route.
		Intent i = new Intent();
		loginEvent.setLoginBuilder(new RoutedIntent(UserCenterFragment.class.getName(), i, null));
		EventBus.getInstance().post("LOGIN_MANAGER", loginEvent);
	}
}
