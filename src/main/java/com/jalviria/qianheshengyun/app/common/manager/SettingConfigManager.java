/*
 * Builds and sends the start-page settings request. It first checks that the network is available,
 * then fills a ClientInfoEntity with device details and adds the push token, push type, the stored
 * picNm/sqNum and the secret marker. RequestHelper wraps the entity into request parameters,
 * HttpHelper posts them to the API endpoint and SettingConfigListener handles the reply.
 */
package com.jalviria.qianheshengyun.app.common.manager;

import android.app.Activity;

import app.constants.ApiEndpoints;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.ClientInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.SettingConfigRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.SettingConfigResponseEntity;

import app.http.HttpHelper;

public class SettingConfigManager {
	/**
	 * Package-private so SettingConfigListener can log under the same tag.
	 */
	String tag = SettingConfigManager.class.getSimpleName();

	public interface SettingConfigCallback {
		void onSuccess(Object response);

		void onFailure(String msg);
	}

	public void requestSettingConfig(Activity activity, SettingConfigCallback successTask) {
		// 设备检查
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.show(activity.getApplicationContext(), activity.getResources().getString(R.string.net_exception));
			return;
		}

		SettingConfigRequestEntity configRequestEntity = new SettingConfigRequestEntity();
		ClientInfoEntity client = new ClientInfoEntity();
		client.setModel(DeviceUtils.getModel());
		client.setUniqid(DeviceUtils.getUniqid(activity));
		client.setMac(DeviceUtils.getMac(activity));
		client.setOs(DeviceUtils.getOs());
		client.setOs_info(DeviceUtils.getOsInfo());
		client.setFrom(DeviceUtils.getFrom(activity));
		client.setScreen(DeviceUtils.getScreen(activity));
		client.setOp(DeviceUtils.getOp(activity));
		client.setProduct(DeviceUtils.getProduct());
		client.setNet_type(DeviceUtils.getNetType(activity));
		client.setApp_vision(DeviceUtils.getAppVersion(activity));
		configRequestEntity.setClient(client);
		// The split literal joins into "&channelId=". For example, stored values "42" and "7"
		// produce "userId=42&channelId=7".
		configRequestEntity.setPushToken("userId=" + PrefsStore.getStoredValue("userId", activity) + "&ch"
				+ "annelId=" + PrefsStore.getStoredValue("channelId", activity));

		configRequestEntity.setPushType("baidu");
		// Values saved by SettingConfigListener from the last successful response; see that class.
		configRequestEntity.setPicNm(PrefsStore.getStoredValue("picNm", activity));
		configRequestEntity.setSqNum(PrefsStore.getStoredValue("sqNum", activity));
		configRequestEntity.setSecret("des3");
		// The API method name appears both in the request parameters and at the end of the URL, so
		// the two strings must stay identical.
		RequestParams paramses = RequestHelper.buildRequestParams(activity, configRequestEntity, "com_cmall_familyhas_api_APiStartPage");
		// ApiEndpoints.BASE_URL is read at call time, so the environment chosen by
		// ApplicationSettingController.configureEnvironment decides the host.
		new HttpHelper(activity).request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_APiStartPage", paramses,
				SettingConfigResponseEntity.class, new SettingConfigListener(this, activity, successTask));
	}
}
