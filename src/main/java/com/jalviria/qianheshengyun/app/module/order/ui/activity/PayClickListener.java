/*
 * Starts payment-method selection for the order held in the activity, and logs the event only when
 * that actually happens.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class PayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While orderDetailEntity is null the tap does nothing and no event is reported.
        if (activity.orderDetailEntity != null) {
            activity.chosePayMethod(activity.orderDetailEntity);
            AnalyticsUtil.onEvent((Context) activity, "1398");
        }
    }
}
