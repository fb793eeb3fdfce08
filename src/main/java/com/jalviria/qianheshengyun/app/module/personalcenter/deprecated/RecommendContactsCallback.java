/*
 * Records which numbers were already recommended, then sends MSG_RECOMMENDED_LOADED on success and
 * failure alike, so the page always goes on to group its contacts.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.content.Context;

import app.utils.JsonUtil;
import http.ToastResponseHandler;

/**
 * 已推荐号码的查询结果：号码放进 instroducedPhone，再通知页面分组
 */
class RecommendContactsCallback extends ToastResponseHandler {
	private final ContactPersonActivity activity;

	RecommendContactsCallback(ContactPersonActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		// Null when the answer carries no list, e.g. a failed resultCode.
		activity.instroducedPhone = JsonUtil.getStringList(content, "mobiles");
		activity.handler.sendEmptyMessage(ContactPersonHandler.MSG_RECOMMENDED_LOADED);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// On failure instroducedPhone keeps whatever value it held before.
		activity.handler.sendEmptyMessage(ContactPersonHandler.MSG_RECOMMENDED_LOADED);
	}
}
