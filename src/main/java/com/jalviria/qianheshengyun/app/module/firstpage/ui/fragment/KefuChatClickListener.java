/*
 * On tap, records an analytics event and hides the unread-message badge inside the chat view. It
 * then posts a request on the event bus under the KEFU_MANAGER key to open the chat page. The
 * request carries a routed intent naming HomeActivity, with the hosting activity as context.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;

import event.EventBus;
import pay.PayOrderInfo;
import routing.RoutedIntent;

class KefuChatClickListener implements View.OnClickListener {

    final BaseHomeFragment fragment;

    KefuChatClickListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 客服聊天的应用打点
        AnalyticsUtil.onEvent(fragment.getActivity(), "1454");
        fragment.kefuView.findViewById(R.id.im_unread_msg).setVisibility(View.GONE);
        RoutedIntent routedIntent = new RoutedIntent(HomeActivity.class.getName(), new Intent(), null);
        PayOrderInfo order = new PayOrderInfo("KEFU_MANAGER", "OPEN_KEFU_CHAT_PAGE", fragment.getActivity(), null);
        order.setOrder(routedIntent);
        EventBus.getInstance().post("KEFU_MANAGER", order);
    }
}
