/*
 * On pull-down refresh, sets isFresh before calling sendRequest, so the activity skips the loading
 * animation and requests the coupon list directly. The order of these two calls matters.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;

class UseCouponRefreshListener implements DownRefreshUpMoreView.DownRefreshListener {

    final UseCouponActivity activity;

    UseCouponRefreshListener(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(DownRefreshUpMoreView v) {
        activity.isFresh = true;
        activity.sendRequest();
    }
}
