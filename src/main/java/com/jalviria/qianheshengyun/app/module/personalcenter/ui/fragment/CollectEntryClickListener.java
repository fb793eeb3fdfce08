/*
 * Handles taps on the user center's collection entry by logging event "1374" and then opening the
 * collection screen. Login is read from the fragment's own isLoggedIn, not from LoginStore. A
 * logged-in user is routed through IntentBus with the fragment class name as source; otherwise the
 * intent goes to IntentLauncher with request code 10.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.MyCollectActivity;

import app.launcher.IntentLauncher;
import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 个人中心 我的收藏入口事件
 * 
 */
class CollectEntryClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;

    CollectEntryClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(fragment.getActivity(), "1374");
        Intent intent = new Intent(fragment.getActivity(), MyCollectActivity.class);
        if (fragment.isLoggedIn()) {
            RoutedIntent routedIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
            IntentBus.getInstance().startRoute(fragment.getActivity(), routedIntent);
        } else {
            IntentLauncher.getInstance().configureWithIntent(fragment.getActivity(), intent, 10).start();
        }
    }

}
