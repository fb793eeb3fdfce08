/*
 * Runs the WeChat authorization of the social SDK for an activity, with this helper as the SDK
 * listener. It forwards the result to one callback: the SDK's value on completion, and an empty
 * string on error.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMAuthService;

/**
 * 微信授权登录：向社交登录SDK请求授权，把SDK返回的openid交给回调；未授权时openid为空。
 */
public class OauthHelper implements UMAuthService.UMAuthListener {

	public interface OauthVerifyCallback {
		void ondoOauthVerifyCallBack(String openid);
	}

	private final Activity activity;
	private final OauthVerifyCallback callback;

	public OauthHelper(Activity activity, OauthVerifyCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 发起微信授权
	 */
	public void execute() {
		UMAuthService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, this);
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, String openid) {
		callback.ondoOauthVerifyCallBack(openid);
	}

	@Override
	public void onError(SHARE_MEDIA platform, String reason) {
		// The error reason is dropped. Callers see only the empty string and must treat it as not
		// authorized.
		callback.ondoOauthVerifyCallBack("");
	}
}
