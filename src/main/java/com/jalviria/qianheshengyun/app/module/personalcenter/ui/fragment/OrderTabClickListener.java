/*
 * Opens the order module at a given tab, with one instance bound to each order view. The index
 * fixed at binding time picks the analytics event and is also sent in the route; 0 stands for the
 * whole order row and 1 to 4 for the four status rows.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import event.EventBus;
import pay.PayCallbackTask;
import routing.RoutedIntent;

class OrderTabClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;
	private final int tabIndex;

	OrderTabClickListener(UserCenterFragment userCenterFragment, int index){
		fragment = userCenterFragment;
		tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
		// The index travels as a string in two places, the jumpId extra and the routed intent's
		// third argument; for example, index 2 becomes "2".
		intent.putExtra("jumpId", tabIndex+"");
		final RoutedIntent ri =new RoutedIntent(UserCenterFragment.class.getName(), intent, tabIndex+"");
		
		// An index outside 0 to 4 logs no event but still posts the task.
		switch (tabIndex) {
		case 0:
			AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1085");
			break;
		case 1:
			AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1086");
			break;
		case 2:
			AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1087");
			break;
		case 3:
			AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1088");
			break;
		case 4:
			AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1089");
			break;
		}

		final PayCallbackTask task = new PayCallbackTask("ORDER_MANAGER", "ORDERMANAGER_ORDEREVENT_ORDERMODULE", fragment.getActivity(), null);
		task.setOrder(ri);
		EventBus.getInstance().post("ORDER_MANAGER", task);
	}
}
