/*
 * Receives DistrictRequestThread's result on the handler's thread.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

/**
 * 缓存里有省市区列表时直接显示，否则向服务器请求
 */
class SelectAddressHandler extends Handler {
	static final int MSG_NO_CACHE = 0;
	static final int MSG_LOADED = 1;

	private final SelectAddress activity;

	SelectAddressHandler(SelectAddress activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOADED:
			DialogUtils.dismissDialog(activity.dialog);
			activity.noNetLayout.setVisibility(View.GONE);
			activity.cityView.setVisibility(View.VISIBLE);
			// storeSite is set by DistrictRequestThread before MSG_LOADED is sent, so here it is
			// non-null with a non-empty list.
			activity.provinces = activity.storeSite.getList();
			activity.fillData();
			break;
		case MSG_NO_CACHE:
			// The loading dialog is left open; StoreDistrictCallback dismisses it when it shows
			// the failure layout.
			SelectAddress.sendAdressRequest(activity);
			break;
		default:
			break;
		}
	}
}
