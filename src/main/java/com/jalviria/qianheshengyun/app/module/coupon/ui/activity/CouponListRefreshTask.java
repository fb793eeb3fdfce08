/*
 * Runnable that requests the coupon list for the activity's stored order entity when run;
 * UseCouponActivity posts it once the loading animation has played.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

class CouponListRefreshTask implements Runnable{

    final UseCouponActivity activity;

    CouponListRefreshTask(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestCouponList(activity.mRequestusableCouponsEntity);
    }
}
