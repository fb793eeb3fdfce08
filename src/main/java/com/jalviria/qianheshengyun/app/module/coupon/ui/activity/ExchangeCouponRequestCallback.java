/*
 * Handles the coupon-code exchange request sent by UseCouponActivity.exchangeCoupon. On failure it
 * closes the progress dialog and shows a network-error toast. In onRetry it closes the dialog and
 * passes the BaseResponse on to parseExchangeCouponData. Start, success and finish are empty.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import app.http.HttpCallback;
import app.http.HttpContext;
import toast.ToastUtil;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

class ExchangeCouponRequestCallback extends HttpCallback {

    final UseCouponActivity activity;

    ExchangeCouponRequestCallback(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, HttpContext context) {
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onFinish(String url, HttpContext context) {
    }

    @Override
    public void onFailure(String url, HttpContext context) {
        activity.dismissDialog();
        ToastUtil.showText(activity,activity.getResources().getString(R.string.error_net));
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        // The dialog is closed first because, on success, parseExchangeCouponData shows it again
        // while the list reloads, and that reload's callback closes it.
        activity.dismissDialog();
        BaseResponse response=(BaseResponse)context.getResult();
        activity.parseExchangeCouponData(response);
    }

}
