/*
 * Receives the reply to the phone-purchase call log upload and only logs it under the goods page's
 * tag, on success and on failure alike. Nothing on screen changes.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import app.utils.Logger;

/**
 * 电话购买通话记录上报的回调，结果只记日志
 */
class VipCallLogCallback extends AsyncHttpResponseHandler {

	final GoodsDetailActivity activity;

	VipCallLogCallback(GoodsDetailActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Logger.logInfo(GoodsDetailActivity.TAG, "VipUserCallLog=" + content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.logInfo(GoodsDetailActivity.TAG, "VipUserCallLog failed: " + content);
	}
}
