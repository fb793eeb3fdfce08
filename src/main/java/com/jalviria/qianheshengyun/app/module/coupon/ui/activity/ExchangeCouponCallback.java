/*
 * In onRetry, casts the exchange request's result to BaseResponse, which may be null, and hands it
 * to ExchangeCouponActivity.showHint. No result code is checked here; that is left to showHint.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

class ExchangeCouponCallback extends HttpCallback {

    final ExchangeCouponActivity activity;

    ExchangeCouponCallback(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        BaseResponse response = (BaseResponse) context.getResult();
        activity.showHint(response);

    }
}
