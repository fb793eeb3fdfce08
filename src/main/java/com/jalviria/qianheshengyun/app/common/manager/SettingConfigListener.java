/*
 * Handles the response to the start-page settings request that SettingConfigManager sends. On a
 * parsed result with code 1, it saves the keys, service phone, picNm and sqNum through PrefsStore,
 * stores the buyer type in UserSession, logs under the owner's tag and then calls the caller's
 * onSuccess. On a transport failure it passes the URL to the caller's onFailure.
 */
package com.jalviria.qianheshengyun.app.common.manager;

import app.http.HttpCallback;

import app.http.HttpContext;

import app.utils.Logger;

import android.app.Activity;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.entity.response.SettingConfigResponseEntity;

import java.util.HashMap;

class SettingConfigListener extends HttpCallback {
	/**
	 * Kept only so logging can use the manager's tag.
	 */
	final SettingConfigManager owner;

	private final Activity activity;
	private final SettingConfigManager.SettingConfigCallback callback;

	SettingConfigListener(SettingConfigManager owner, Activity activity, SettingConfigManager.SettingConfigCallback callback) {
		this.owner = owner;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String url, HttpContext httpContext) {
		super.onSuccess(url, httpContext);
		SettingConfigResponseEntity configResponseEntity = (SettingConfigResponseEntity) httpContext.getResult();
		// A null result or any code other than 1 returns without calling either callback method,
		// so the caller gets no signal in that case.
		if (configResponseEntity == null || configResponseEntity.getResultCode() != 1) {
			return;
		}
		HashMap<String, String> HashKey = configResponseEntity.getKeys();
		configResponseEntity.setKeys(HashKey);
		PrefsStore.saveKeys(activity, HashKey);
		PrefsStore.saveServiceTel(activity, configResponseEntity.getServiceTel(),
				configResponseEntity.getTelOrdering());
		// These two values are read back by SettingConfigManager when it builds the next request,
		// so each request sends the values from the previous successful response.
		PrefsStore.storeValue("picNm", configResponseEntity.getPicNm(), activity);
		PrefsStore.storeValue("sqNum", configResponseEntity.getSqNum(), activity);
		UserSession.getInstance().setBuyerType(configResponseEntity.getBuyerType());
		Logger.logInfo(owner.tag, "configResponseEntity=" + configResponseEntity);
		callback.onSuccess(configResponseEntity);
	}

	@Override
	public void onFailure(String url, HttpContext httpContext) {
		super.onFailure(url, httpContext);
		callback.onFailure(url);
	}

}
