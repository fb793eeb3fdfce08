/*
 * Logs an event and hands the order entity to the activity's handler as a Message whose what is
 * 100 and whose obj is the entity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.os.Message;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

class OrderMessageClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final OrderDetailResponseEntity entity;

    OrderMessageClickListener(OrderDetailActivity activity, OrderDetailResponseEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1047");
        Message message = new Message();
        // The handler has to match what == 100 to receive this entity in obj. sendMessage only
        // queues the message, so the handler's work runs later, not inside this click.
        message.what = 100;
        message.obj = entity;
        activity.handler.sendMessage(message);
    }
}
