/*
 * Opens the kefu chat from the order detail screen with the order attached. It logs an event,
 * hides the unread badge, and builds an ORDER_DETAIL DefaultMessage from the order in the launch
 * intent. It then wraps that message in a RoutedIntent and a PayOrderInfo and posts it on the
 * event bus under KEFU_MANAGER.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.DefaultMessage;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

import event.EventBus;
import pay.PayOrderInfo;
import routing.RoutedIntent;

class OrderKefuClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderKefuClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) activity, "1458");
        activity.mKeFuView.findViewById(R.id.im_unread_msg).setVisibility(View.GONE);
        Intent i = new Intent();
        DefaultMessage message = new DefaultMessage();
        message.messageType = DefaultMessage.MessageType.ORDER_DETAIL;
        // OrderMessage is an inner class of DefaultMessage, so it has to be created through the
        // message instance with message.new.
        message.orderMessage = message.new OrderMessage();
        // The order comes from the activity's launch intent. If that extra is absent, the cast
        // yields null and the next line throws NullPointerException.
        OrderInfoEntity orderInfoEntity = (OrderInfoEntity) activity.getIntent()
                .getSerializableExtra("");
        message.orderMessage.orderCode = orderInfoEntity.getOrder_code();
        // The product name and image come from the first entry of the seller list. That list must
        // hold at least one OrderGoodsInfoEntity, or get(0) throws IndexOutOfBoundsException.
        message.orderMessage.orderProductName = ((OrderGoodsInfoEntity) orderInfoEntity
                .getApiSellerList().get(0)).getProduct_name();
        message.orderMessage.orderProductImg = ((OrderGoodsInfoEntity) orderInfoEntity
                .getApiSellerList().get(0)).getMainpic_url();
        // The amount sent is the order's due money.
        message.orderMessage.orderTotalMoney = orderInfoEntity.getDue_money();
        i.putExtra("", message);
        RoutedIntent routedIntent = new RoutedIntent(
        		OrderDetailActivity.class.getName(), i, null);
        PayOrderInfo payOrderInfo = new PayOrderInfo("KEFU_MANAGER",
        		"OPEN_KEFU_CHAT_PAGE", activity, null);
        payOrderInfo.setOrder(routedIntent);
        EventBus.getInstance().post("KEFU_MANAGER", payOrderInfo);
    }
}
