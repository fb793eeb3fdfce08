/*
 * Stores the coupon the adapter reports as selected in UseCouponActivity.mCheckedCouponInfoEntity;
 * the confirm button later returns that value to the caller as the checkedCouponCode extra.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;

import coupon.adapter.CouponListAdapter2;

class CouponSelectListener implements CouponListAdapter2.OnCouponSelectedListener {

    final UseCouponActivity activity;

    CouponSelectListener(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponSelected(CouponInfoEntity couponInfoEntity) {
        activity.mCheckedCouponInfoEntity = couponInfoEntity;
    }

}
