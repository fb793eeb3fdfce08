/*
 * Posted by showLoadingAnimation so that the coupon query is sent after one cycle of the loading
 * animation.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.fragment;

class DelayedQueryRunnable implements Runnable {

    final CouponListFragment fragment;

    DelayedQueryRunnable(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestCoupons();
    }

}
