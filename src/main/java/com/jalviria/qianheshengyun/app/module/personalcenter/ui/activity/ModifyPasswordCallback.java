/*
 * Handles the password-change response in onRetry. A null result toasts a network error, and any
 * code other than 1 toasts the server's message. Code 1 toasts success, hides the keyboard and
 * closes the screen. onStart, onSuccess, onFailure and onFinish are empty.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import app.http.HttpCallback;
import app.http.HttpContext;

class ModifyPasswordCallback extends HttpCallback {

	final ModifyPasswordActivity activity;

	ModifyPasswordCallback(ModifyPasswordActivity activity) { this.activity = activity; }

	@Override
	public void onStart(String api) {}

	@Override
	public void onSuccess(String api, HttpContext context) {

	}

	@Override
	public void onRetry(String api, HttpContext context) {
		BaseResponse result = (BaseResponse) context.getResult();
		if (result == null) {
			ToastUtil.showText(activity, activity.getString(R.string.error_net));
		} else if(result.getResultCode() != 1){
			// Appending an empty string turns a null message into the text "null" instead of
			// passing null to the toast.
			ToastUtil.showText(activity, result.getResultMessage()+"");
		} else{
			ToastUtil.showText(activity, activity.getString(R.string.modifypassword_success));
			activity.hideKeyBoode(activity);
			activity.finish();
		}
	}

	@Override
	public void onFailure(String api, HttpContext context) {

	}

	@Override
	public void onFinish(String api, HttpContext context) {

	}
}
