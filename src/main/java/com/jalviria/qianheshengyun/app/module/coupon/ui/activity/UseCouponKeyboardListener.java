/*
 * Hides the soft keyboard through the activity's hideKeyBoode when DownRefreshUpMoreView calls
 * onKeyboardHide. UseCouponActivity.registerListener sets it on the refresh view.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;

class UseCouponKeyboardListener implements DownRefreshUpMoreView.DownRefreshKeyboardListener {

    final UseCouponActivity activity;

    UseCouponKeyboardListener(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHide() {
        activity.hideKeyBoode(activity);
    }

}
