/*
 * Confirm-receipt button handler on the order detail screen. After an analytics event and a log
 * line, it opens the activity's confirmation dialog for this order. The path comes from
 * getOrderConfirmSuffix, which StoreOrderDetailActivity overrides with its own.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

import app.utils.Logger;

class ConfirmReceiptClickListener implements View.OnClickListener  {

    private final OrderDetailActivity activity;
    private final OrderDetailResponseEntity entity;

    ConfirmReceiptClickListener(OrderDetailActivity activity, OrderDetailResponseEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View arg0) {
        // 确认收货
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1050");
        Logger.logInfo(OrderDetailActivity.TAG, "");

        // The entity's order code is passed along so the dialog's action targets this specific
        // order.
        activity.showConfirmDialog("", "", "",
                "确定收到商品?",
                entity.getOrder_code(), activity.getOrderConfirmSuffix());
    }
}
