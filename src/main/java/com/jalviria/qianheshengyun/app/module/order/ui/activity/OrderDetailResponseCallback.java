/*
 * A shared HTTP callback for the order detail screen that tells replies apart by URL. The detail
 * request's reply is parsed into the screen and marks it loaded. Any other URL is treated as an
 * order action reply: on result code 1 it clears the adapter, sets the refresh flag and fetches
 * the detail again. Empty URLs and missing results are ignored, and onFailure does nothing.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.OrderCancelEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.http.HttpContext;
import app.http.HttpCallback;

class OrderDetailResponseCallback extends HttpCallback {
    final OrderDetailActivity activity;

    OrderDetailResponseCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, HttpContext result) {
        super.onSuccess(url, result);
        // The guard also ensures url is non-empty before the equals calls below and in the cast
        // branches.
        if (TextUtils.isEmpty(url) || result == null || result.getResult() == null) {
            return;
        }
        if (url.equals(activity.getOrderDetailRequestUrl())) {
            OrderDetailResponseEntity entity = (OrderDetailResponseEntity) result.getResult();
            if (entity != null) {
                activity.parseProductData(entity);
            }
            activity.showHaveNet();
        } else {
            // Every URL other than the detail URL is cast to OrderCancelEntity, so any request
            // that shares this callback must return that type.
            OrderCancelEntity cancelEntity = (OrderCancelEntity) result.getResult();
            if (cancelEntity.getResultCode() == 1) {
                if (activity.adapter != null) {
                    activity.adapter.clear();
                }
                // The refresh flag is set before the new request is sent, so it is already in
                // place when the reply arrives.
                activity.setNeedFresh(true);
                activity.sendRequest();
            }
        }
    }

    @Override
    public void onFailure(String url, HttpContext result) {
    }


    @Override
    public void onRetry(String url, HttpContext result) {
        super.onRetry(url, result);
        // Only a retry of the detail request dismisses the dialog, and only while the activity is
        // not finishing.
        if (url.equals(activity.getOrderDetailRequestUrl())) {
            if (!activity.isFinishing()) {
                DialogUtils.dismissDialog(activity.dialog);
            }
        }
    }
}
