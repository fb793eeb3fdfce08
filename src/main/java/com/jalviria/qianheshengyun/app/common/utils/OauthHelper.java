package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Activity;

import toast.ToastUtil;

/**
 * 微信授权登录：授权成功后把openid交给回调。
 * 这个版本不带微信/社交登录SDK，授权总是以取消结束，不回调。
 */
public class OauthHelper {

	public interface OauthVerifyCallback {
		void ondoOauthVerifyCallBack(String openid);
	}

	private final Activity activity;

	public OauthHelper(Activity activity, OauthVerifyCallback callback) {
		this.activity = activity;
	}

	/**
	 * 发起微信授权
	 */
	public void execute() {
		ToastUtil.showText(activity, "微信授权已取消");
	}
}
