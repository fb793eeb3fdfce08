/*
 * Handles the available-coupon list request made by UseCouponActivity.requestCouponList. On
 * failure it hides the progress dialog and loading view and shows a network-error toast. In
 * onRetry it ends the pull-to-refresh, hides both indicators and passes the result, which may be
 * null, to parseCouponListData. Start, success and finish do nothing.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import app.http.HttpCallback;
import app.http.HttpContext;
import toast.ToastUtil;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.UseCouponResponseEntity;

class CouponListRequestCallback extends HttpCallback {

    final UseCouponActivity activity;

    CouponListRequestCallback(UseCouponActivity activity) {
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
        activity.dismissLoading();
        ToastUtil.showText(activity,activity.getResources().getString(R.string.error_net));
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        // The refresh is ended before parsing, so the header stops even when parseCouponListData
        // returns early on an error.
        activity.mRefreshView.completeRefresh();
        activity.dismissDialog();
        activity.dismissLoading();
        UseCouponResponseEntity responseEntity=(UseCouponResponseEntity)context.getResult();
        activity.parseCouponListData(responseEntity);
    }
}
