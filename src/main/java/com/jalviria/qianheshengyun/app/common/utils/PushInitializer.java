/*
 * Starts Baidu push with an API key, and stores whether the app is bound as a boolean preference
 * under "bind_flag".
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * 百度推送的启动和绑定状态
 */
public class PushInitializer {

	private static final String KEY_BIND = "bind_flag";

	/**
	 * 用应用的推送key启动推送服务
	 */
	public static void init(Context context, Resources resources, String packageName, String apiKey) {
		// LOGIN_TYPE_API_KEY makes the SDK treat the third argument as the app's API key.
		PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, apiKey);
	}

	/**
	 * 记录是否已与推送服务绑定
	 */
	public static void setBound(Context context, boolean bound) {
		// Overwrites any previous value in PreferenceUtil's storage.
		PreferenceUtil.saveBoolean(context, KEY_BIND, bound);
	}
}
