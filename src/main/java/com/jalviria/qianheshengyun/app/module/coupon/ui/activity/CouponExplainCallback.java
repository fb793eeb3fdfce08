/*
 * Receives the coupon-explanation HTTP result and, in onRetry, passes it to
 * ExchangeCouponActivity.showCouponExplain only when the result is non-null and its result code is
 * 1. Any other result is dropped without feedback.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.response.ExchangeCouponExplain;

class CouponExplainCallback extends HttpCallback {

    final ExchangeCouponActivity activity;

    CouponExplainCallback(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        ExchangeCouponExplain exp=(ExchangeCouponExplain)context.getResult();
        if(exp!=null&&exp.getResultCode()==1){

            activity.showCouponExplain(exp);
        }
    }
}
