/*
 * Handles the response to the rename request for the change-user-name screen. onStart, onSuccess
 * and onFinish do nothing, and the result is examined in onRetry. onRetry toasts a network error
 * for a null result and the server's message for any code other than 1. For code 1, the rename is
 * accepted only if the returned nickname matches what the user typed. onFailure only toasts the
 * failure string.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.PersonalCenterInfoResponseEntity;
import app.http.HttpCallback;
import app.http.HttpContext;

class ChangeUserNameCallback extends HttpCallback {

	final ChangeUserNameActivity activity;

	ChangeUserNameCallback(ChangeUserNameActivity activity) { this.activity = activity; }

	@Override
	public void onStart(String api) {}

	@Override
	public void onSuccess(String api, HttpContext context) {
	}
	
	@Override
	public void onRetry(String api, HttpContext context) {
		PersonalCenterInfoResponseEntity result = (PersonalCenterInfoResponseEntity) context.getResult();
		if (result == null) {
			ToastUtil.showText(activity.getApplicationContext(), activity.getResources().getString(R.string.error_net));
		} else if (result.getResultCode() == 1) {
			// Code 1 alone is not enough, because the returned nickname must be non-empty and
			// equal inputusername. For example, typing "abc" and getting back "ab" shows the
			// failure toast.
			if (result.getNickName().isEmpty() || !result.getNickName().equals(activity.inputusername))
				ToastUtil.showText(activity.getApplicationContext(), activity.getResources().getString(R.string.changeusername_fail));
			else {
				ToastUtil.showText(activity.getApplicationContext(),
										   activity.getResources().getString(R.string.changeusername_success));
				Intent intent = new Intent();
				// Uses the same "username" key that the entry listener uses when it opens this
				// screen, then returns it with RESULT_OK.
				intent.putExtra("username", activity.inputusername);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} else {
			ToastUtil.showText(activity.getApplicationContext(), result.getResultMessage());
		}
	}

	@Override
	public void onFailure(String api, HttpContext context) {
		ToastUtil.showText(activity.getApplicationContext(), activity.getResources().getString(R.string.changeusername_fail));
	}

	@Override
	public void onFinish(String api, HttpContext context) {

	}
}
