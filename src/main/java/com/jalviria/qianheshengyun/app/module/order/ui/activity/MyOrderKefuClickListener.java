/*
 * Handles the kefu button on the order list. It logs an event, hides the unread badge on
 * mKeFuView, and posts a PayOrderInfo on the event bus under the KEFU_MANAGER key.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import event.EventBus;
import pay.PayOrderInfo;
import routing.RoutedIntent;

class MyOrderKefuClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    MyOrderKefuClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) activity, "1457");
        activity.mKeFuView.findViewById(R.id.im_unread_msg).setVisibility(View.GONE);
        // The routed intent carries an empty Intent and this activity's class name, so no order
        // data is attached, unlike the detail screen's version.
        RoutedIntent routedIntent = new RoutedIntent(
                MyOrderActivity.class.getName(), new Intent(), null);
        PayOrderInfo payOrderInfo = new PayOrderInfo("KEFU_MANAGER",
                "OPEN_KEFU_CHAT_PAGE", activity, null);
        payOrderInfo.setOrder(routedIntent);
        EventBus.getInstance().post("KEFU_MANAGER", payOrderInfo);
    }
}
