/*
 * Completes a feedback submission on the feedback screen, reading the response in onRetry. A null
 * result shows the network error, and a result code other than 1 shows the server's message. Code
 * 1 shows the sent-successfully string and closes the screen. onFailure shows the network error as
 * well.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import app.http.HttpCallback;
import app.http.HttpContext;
import toast.ToastUtil;

class FeedbackCallback extends HttpCallback {

	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) { this.activity = activity; }

	@Override
	public void onStart(String api) {}

	@Override
	public void onSuccess(String api, HttpContext context) {

	}

	@Override
	public void onRetry(String api, HttpContext context) {
		BaseResponse result = (BaseResponse) context.getResult();
		if (result == null) {
			// Every branch here, and onFailure, dismisses the loading indicator before its toast,
			// so each outcome clears it.
			activity.dissmissLoading();
			ToastUtil.showText(activity,
									  activity.getResources().getString(R.string.error_net));
		} else if (result.getResultCode() != 1) {
			activity.dissmissLoading();
			ToastUtil.showText(activity, result.getResultMessage());
		} else {
			activity.dissmissLoading();
			ToastUtil.showText(activity,
									  activity.getResources().getString(R.string.setting_feedback_send_success));
			activity.finish();
		}
	}

	@Override
	public void onFailure(String api, HttpContext context) {
		activity.dissmissLoading();
		ToastUtil.showText(activity,
								  activity.getResources().getString(R.string.error_net));
	}

	@Override
	public void onFinish(String api, HttpContext context) {

	}
}
