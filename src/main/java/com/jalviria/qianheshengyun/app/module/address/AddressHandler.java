/*
 * Turns save messages from EditClickListener into the update dialog on the handler's thread.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.os.Handler;
import android.os.Message;

/**
 * 地址保存后的提示：what 为 1 表示修改了已有地址，0 表示新建
 */
class AddressHandler extends Handler {
	static final int MSG_SAVED_NEW = 0;
	static final int MSG_SAVED_UPDATE = 1;

	private final Address activity;

	AddressHandler(Address activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any what other than 1 counts as new, and obj must be a String or the cast throws.
		activity.showUpdateDialog(msg.what == MSG_SAVED_UPDATE, (String) msg.obj);
	}
}
