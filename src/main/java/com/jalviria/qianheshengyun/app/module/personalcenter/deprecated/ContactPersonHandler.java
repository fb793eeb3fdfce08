/*
 * Orders the contact page's loading. MSG_CONTACTS_LOADED from the loading task starts the request
 * for already-recommended numbers, and MSG_RECOMMENDED_LOADED from that request's callback runs
 * progress. Without a network, progress runs straight away instead.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;

/**
 * 联系人读完后查询已推荐的号码；查询结束后把联系人分到两个标签下
 */
class ContactPersonHandler extends Handler {
	static final int MSG_CONTACTS_LOADED = 1;
	static final int MSG_RECOMMENDED_LOADED = 2;

	private final ContactPersonActivity activity;

	ContactPersonHandler(ContactPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CONTACTS_LOADED:
			activity.sendRequest();
			// Without a network sendRequest only shows a toast; the contacts are still listed.
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				activity.progress();
			}
			break;
		case MSG_RECOMMENDED_LOADED:
			activity.progress();
			break;
		// Unknown codes are ignored.
		default:
			break;
		}
	}
}
