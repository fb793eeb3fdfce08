/*
 * Hides the keyboard before finishing, so it does not stay open over the page shown next.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.view.View;

/**
 * 返回：收起键盘并关闭页面
 */
class BackClickListener implements View.OnClickListener {
	private final Address activity;

	BackClickListener(Address activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyBoode();
		activity.finish();
	}
}
