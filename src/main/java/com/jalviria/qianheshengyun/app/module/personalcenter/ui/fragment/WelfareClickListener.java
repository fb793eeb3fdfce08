/*
 * Handles taps on the welfare entry by logging event "1023" and preparing an intent for the
 * welfare activity. If the fragment reports a logged-in user, the intent is routed through
 * IntentBus with the fragment class name as source. Otherwise it is passed to IntentLauncher with
 * request code 105, the same code the browse history entry uses.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.WelFareActivity;

import app.launcher.IntentLauncher;
import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 个人中心 家有福利事件
 * 
 */
class WelfareClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;
    WelfareClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(fragment.getActivity(), "1023");
        Intent intent = new Intent(fragment.getActivity(), WelFareActivity.class);
        if (fragment.isLoggedIn()) {
            RoutedIntent routeIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
            IntentBus.getInstance().startRoute(fragment.getActivity(), routeIntent);
        } else {
            IntentLauncher.getInstance().configureWithIntent(fragment.getActivity(), intent, 105).start();
        }

    }
}
