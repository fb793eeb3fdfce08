/*
 * Toasts the server's result message for the recommendation SMS request, after the base handler
 * has seen the response.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.content.Context;

import app.utils.JsonUtil;
import http.ToastResponseHandler;
import toast.ToastUtil;

import com.jalviria.qianheshengyun.app.entity.ResultStatus;

/**
 * 推荐好友短信发送结果：提示服务器返回的信息
 */
class RecommendResponseListener extends ToastResponseHandler {
	private final Context context;

	RecommendResponseListener(RecommendActivity activity, Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		ResultStatus result = JsonUtil.fromJson(content, ResultStatus.class);
		// A null parse result shows no extra toast.
		if (result != null) {
			ToastUtil.show(context, result.getResultMessage());
		}
	}
}
