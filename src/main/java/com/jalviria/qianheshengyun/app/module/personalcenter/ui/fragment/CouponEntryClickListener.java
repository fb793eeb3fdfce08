/*
 * Handles taps on the coupon list entry by logging event "1349" and building an intent for the
 * coupon activity. If the fragment reports a logged-in user, the intent is routed through
 * IntentBus tagged with the fragment class name. Otherwise it is passed to IntentLauncher with
 * request code 11, not the collection entry's 10.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.MyCouponActivity;

import app.launcher.IntentLauncher;
import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 我的优惠券列表入口
 * 
 */
class CouponEntryClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;

    CouponEntryClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(fragment.getActivity(), "1349");
        Intent intent = new Intent(fragment.getActivity(), MyCouponActivity.class);
        if (fragment.isLoggedIn()) {
            RoutedIntent routedIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
            IntentBus.getInstance().startRoute(fragment.getActivity(), routedIntent);
        } else {
            IntentLauncher.getInstance().configureWithIntent(fragment.getActivity(), intent, 11).start();
        }
    }

}
