/*
 * Forwards the phone button click to GoodsDetailActivity.dialBuy; the view argument is ignored.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.view.View;

/**
 * 电话按钮：弹出电话购买
 */
class CallPhoneListener implements View.OnClickListener {

	final GoodsDetailActivity activity;

	CallPhoneListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialBuy();
	}
}
