/*
 * Opens the region picker from the address page; SelectAddress writes its choice to PrefsStore
 * rather than returning a result.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.content.Intent;
import android.view.View;

/**
 * 点击所在地区：打开省市区选择页，选定后回到本页时由 onResume 显示
 */
class AddressClickListener implements View.OnClickListener {
	private final Address activity;

	AddressClickListener(Address activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyBoode();
		activity.startActivity(new Intent(activity, SelectAddress.class));
	}
}
