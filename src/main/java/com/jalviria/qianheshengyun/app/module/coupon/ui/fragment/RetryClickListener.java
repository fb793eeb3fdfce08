/*
 * Handles a tap on the no-network panel by reloading from page 1 through onRefresh; it only fires
 * while showNoNetState leaves the panel clickable.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CouponListFragment fragment;

    RetryClickListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
