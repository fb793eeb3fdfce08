package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.entity.OrderCancelEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

import http.Response;
import http.ResponseCallback;

class OrderDetailResponseCallback extends ResponseCallback {
    final OrderDetailActivity activity;

    OrderDetailResponseCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Response result) {
        super.onSuccess(url, result);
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
            OrderCancelEntity cancelEntity = (OrderCancelEntity) result.getResult();
            if (cancelEntity.getResultCode() == 1) {
                if (activity.adapter != null) {
                    activity.adapter.clear();
                }
                activity.setNeedFresh(true);
                activity.sendRequest();
            }
        }
    }

    @Override
    public void onFailure(String url, Response result) {
    }


    @Override
    public void onRetry(String url, Response result) {
        super.onRetry(url, result);
        if (url.equals(activity.getOrderDetailRequestUrl())) {
            if (!activity.isFinishing()) {
                DialogUtils.dismissDialog(activity.dialog);
            }
        }
    }
}
