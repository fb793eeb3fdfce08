/*
 * On a tap in the user center, records analytics event "1021" and opens the browse history screen.
 * When LoginStore reports a logged-in user, the intent is wrapped in a RoutedIntent tagged with
 * the fragment class name and sent through IntentBus. Otherwise the bare intent goes to
 * IntentLauncher with request code 105.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.BrowseHistoryActivity;

import app.launcher.IntentLauncher;
import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 个人中心 浏览历史事件
 * 
 */
class BrowseHistoryClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;

    BrowseHistoryClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(fragment.getActivity(), "1021");
        Intent intent = new Intent(fragment.getActivity(), BrowseHistoryActivity.class);
        // The routed wrapper is built before the login check, though only the logged-in branch
        // uses it.
        RoutedIntent routerIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
        if (LoginStore.isLoggedIn(fragment.getActivity())) {
            IntentBus.getInstance().startRoute(fragment.getActivity(), routerIntent);
        } else {
            IntentLauncher.getInstance().configureWithIntent(fragment.getActivity(), intent, 105).start();
        }
    }

}
