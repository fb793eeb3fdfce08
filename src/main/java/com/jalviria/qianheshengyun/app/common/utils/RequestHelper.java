/*
 * Builds the parameter objects sent to the server API. buildRequestParams serializes a payload to
 * JSON, adds the current time, the login token and device data from buildClientInfo, and signs it
 * with an upper-case MD5 over target, key, payload, time and secret. buildRequestStoreParams
 * encrypts the payload instead and hashes the ciphertext. parseApiInput reads a RequestParams
 * payload back into a typed object with Gson.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jalviria.qianheshengyun.app.entity.ClientInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.RequestStoreParams;

import app.http.HttpHelper;
import app.utils.JsonUtil;
import app.utils.Logger;
import app.utils.Md5Util;

/**
 *
 * 网络请求入口
 */
public class RequestHelper
{

	private Context appContext = null;
	private HttpHelper storage = null;

	public RequestHelper(Context context){
		this.storage = new HttpHelper(context);
		this.appContext = context;
	}

	/**
	 *
	 * 接口提交参数解析
	 */
	public static <T> T parseApiInput(Object params,Class<T> clazz){
		// params must be a RequestParams or the cast throws. JSON that is malformed or does not
		// fit the class is printed and gives null.
		T t = null;
		String apiInput = ((RequestParams) params).api_input;
		try
		{
			t = new Gson().fromJson(apiInput, clazz);
		}catch (Exception e){
			e.printStackTrace();
		}
		return t;
	}

	/**
	 *
	 * 请求参数打包流程
	 * @param context 上下文对象
	 * @param  pojo  逻辑处理poJo对象
	 * @param Key 请求的接口标识
	 */
	public static RequestParams buildRequestParams(Context context,Object pojo,String Key){
		// Without a pojo the payload is the empty string, which still takes part in the signature.
		String result="";
		RequestParams params = new RequestParams();
		if(pojo!=null){
			result = JsonUtil.toJson(pojo); // 业务数据
		}
		String datetime = DateUtils.formatDateTime(System.currentTimeMillis());
		
		ClientInfoEntity clientInfoData = buildClientInfo(context);
		params.api_input = result;
		params.api_token = LoginStore.loadLogin(context).getUser_token();
		params.api_key = "YOUR_API_KEY";
		params.api_target = Key;
		params.api_client = JsonUtil.toJson(clientInfoData);
		params.api_timespan = datetime;
		// The same datetime string goes into api_timespan and the hash input. The input is joined
		// in the order target, key, payload, time, secret, so changing the order or any part
		// changes api_secret.
		params.api_secret = Md5Util.md5Upper(Key+ "YOUR_API_KEY"+ result
				 + datetime+ "YOUR_API_SECRET");
		Logger.logInfo("JYRequestHelper", "requestParams=" + params.toString());
		return params;
	}
	/**
	 * 构造请求参数存储对象
	 */
	public  static RequestStoreParams buildRequestStoreParams(Context context, Object pojo,String key){
		// If encryption fails, the payload stays empty and api_auth becomes the MD5 of the empty
		// string.
		String result="";
		RequestStoreParams requestStoreParams = new RequestStoreParams();
		if(pojo!=null){
			try {
				result = AesCipher2.encrypt(JsonUtil.toJson(pojo)); // 业务数据
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ClientInfoEntity clientInfoData = buildClientInfo(context);
		// Token, user id and phone each come from a separate LoginStore.loadLogin call.
		requestStoreParams.api_token=LoginStore.loadLogin(context).getUser_token();
		requestStoreParams.user_id = LoginStore.loadLogin(context).getUserId();
		requestStoreParams.mobile_number =  LoginStore.loadLogin(context).getUser_phone();
		requestStoreParams.api_input = result;
		requestStoreParams.api_auth = Md5Util.md5Upper(result);
		requestStoreParams.api_key = "YOUR_API_KEY";
		requestStoreParams.api_target = key;
		requestStoreParams.platform = clientInfoData.getOs();
		requestStoreParams.version = clientInfoData.getApp_vision();
		Logger.logInfo("JYRequestHelper", "requestParams=" + requestStoreParams.toString());
		
		return requestStoreParams;
			
		}
	/**
	 * 客户端信息构造
	 * @param context
	 * @return
	 */
	private static ClientInfoEntity buildClientInfo(Context context){
		// The user id here comes from PrefsStore.readLogin, not from LoginStore, and sqNum comes
		// from PrefsStore's stored values.
		ClientInfoEntity clientInfodata = new ClientInfoEntity();
		clientInfodata.setModel(DeviceUtils.getModel());
		clientInfodata.setUniqid(DeviceUtils.getUniqid(context));
		clientInfodata.setMac(DeviceUtils.getMac(context));
		clientInfodata.setOs(DeviceUtils.getOs());
		clientInfodata.setOs_info(DeviceUtils.getOsInfo());
		clientInfodata.setFrom(DeviceUtils.getFrom(context));
		clientInfodata.setScreen(PrefsStore.readScreenSize(context));
		clientInfodata.setOp(DeviceUtils.getOp(context));
		clientInfodata.setProduct(DeviceUtils.getProduct());
		clientInfodata.setNet_type(DeviceUtils.getNetType(context));
		clientInfodata.setApp_vision(DeviceUtils.getAppVersion(context));
		clientInfodata.setUseID(PrefsStore.readLogin(context).getUserId());
		clientInfodata.setSqNum(PrefsStore.getStoredValue("sqNum", context));
		return clientInfodata;
	}
	
}
