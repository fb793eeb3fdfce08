/*
 * Logs an analytics event and opens the logistics screen for the order entity captured when this
 * listener was built.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

class OrderLogisticsClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final OrderDetailResponseEntity entity;

    OrderLogisticsClickListener(OrderDetailActivity activity, OrderDetailResponseEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1118");
        // The entity is fixed at construction, so newer detail data needs a new listener.
        activity.startLogictisAcitivity(entity);
    }
}
