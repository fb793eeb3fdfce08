/*
 * Retry button on the picker's failure layout.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;

/**
 * 加载失败时点击重新加载
 */
class NoNetRetryListener implements View.OnClickListener {
	private final SelectAddress activity;

	NoNetRetryListener(SelectAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no network the click does nothing and gives no feedback; otherwise it shows the
		// dialog and starts the load again.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.dialog.show();
			activity.sendRequest();
		}
	}
}
