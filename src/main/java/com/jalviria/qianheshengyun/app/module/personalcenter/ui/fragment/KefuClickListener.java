/*
 * Opens the customer-service chat when the kefu view is tapped. It logs an event, hides the unread
 * marker and then posts a request on the event bus, so it never starts an activity directly.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import event.EventBus;
import pay.PayOrderInfo;
import routing.RoutedIntent;

class KefuClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	KefuClickListener(UserCenterFragment userCenterFragment){
		fragment = userCenterFragment;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1456");
		// Hides the unread marker that showUnreadMark shows, before handing off.
		fragment.kefuView.findViewById(R.id.im_unread_msg).setVisibility(View.GONE);
		// The routed intent carries an empty Intent and is tagged with the fragment's class name.
		// It reaches the bus receiver inside the order info.
		RoutedIntent ri = new RoutedIntent(UserCenterFragment.class.getName(), new Intent(), null);
		PayOrderInfo orderInfo =  new PayOrderInfo("KEFU_MANAGER", "OPEN_KEFU_CHAT_PAGE", fragment.getActivity(), null);
		orderInfo.setOrder(ri);
		EventBus.getInstance().post("KEFU_MANAGER", orderInfo);
	}
}
