/*
 * Feeds the coupon query's HTTP lifecycle back into CouponListFragment. onStart closes the
 * requestReady gate. onRetry stops both spinners, shows the list, passes the parsed CouponEntity
 * to showCouponResult and reopens the gate. onFailure stops the spinners and queues the timeout
 * toast.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.fragment;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.CouponEntity;

class CouponQueryCallback extends HttpCallback {
    final CouponListFragment fragment;

    CouponQueryCallback(CouponListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url, HttpContext context) {

    }

    @Override
    public void onFailure(String url, HttpContext context) {
        fragment.pullDownView.finishLoading();
        fragment.hideLoading();
        // Only a failed first load of page 1 with no lastEntity switches to the no-network panel;
        // later failures keep the current list and just show the toast.
        if (fragment.lastEntity == null && fragment.pageNum == 1 && fragment.firstLoad) {
            fragment.showNoNetState();
            fragment.timeoutHandler.sendEmptyMessage(0);
        } else {
            fragment.timeoutHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        fragment.pullDownView.finishLoading();
        fragment.hideLoading();
        fragment.showListState();
        // The result is shown only while the page is visible, but the gate is reopened either way.
        if (fragment.visibleToUser)
            fragment.showCouponResult((CouponEntity) context.getResult());
        fragment.requestReady = true;
    }

    @Override
    public void onFinish(String url, HttpContext context) {

    }

    @Override
    public void onStart(String url) {
        fragment.requestReady = false;
    }

}
