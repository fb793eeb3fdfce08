/*
 * Persists app data as JSON strings through PreferenceUtil and JsonUtil. The legacy address is the
 * exception and lives in its own "Address" preferences file. Each read parses the stored text
 * again, so callers work on a fresh object and must call the matching save to keep changes. Login,
 * update info and address reads fall back to new empty objects, while keys and hot words can
 * return null.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;

import app.utils.JsonUtil;

import com.jalviria.qianheshengyun.app.entity.GoodsAddress;
import com.jalviria.qianheshengyun.app.entity.HxUserLoginInfo;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import com.jalviria.qianheshengyun.app.entity.response.HxUserInfoResponseEntity;
import com.jalviria.qianheshengyun.app.entity.response.SearchHotWordsResponse;

import java.util.HashMap;

/**
 * SharedPreferences 中保存的应用数据：登录信息、更新信息、第三方 key、客服电话、热词、屏幕分辨率等。
 * 对象以 JSON 保存在 {@link PreferenceUtil#PREF_NAME} 中。
 */
public class PrefsStore {

	/**
	 * Keys within PreferenceUtil's file. Renaming one leaves data saved under the old name unread.
	 */
	private static final String KEY_LOGIN = "login";
	private static final String KEY_UPDATE_INFO = "updateInfo";
	private static final String KEY_SCREEN_SIZE = "screenSize";
	private static final String KEY_KEYS = "keys";
	private static final String KEY_SERVICE_TEL = "serviceTel";
	private static final String KEY_TEL_ORDERING = "telOrdering";
	private static final String KEY_HOT_WORDS = "hotWords";

	/** 旧版本保存本地地址的文件，地址同步到服务端后由 ClearLocalAddressListener 清空 */
	private static final String ADDRESS_PREFS = "Address";
	/**
	 * Key of the JSON string inside the separate "Address" file.
	 */
	private static final String KEY_ADDRESS = "address";

	/**
	 * 读取登录信息，未保存时返回空的 Login
	 */
	public static Login readLogin(Context context) {
		Login login = JsonUtil.fromJson(PreferenceUtil.getString(context, KEY_LOGIN), Login.class);
		// Whenever JsonUtil yields null, an empty Login is substituted, so callers never receive
		// null.
		return login != null ? login : new Login();
	}

	public static void saveLogin(Context context, Login login) {
		// Replaces the whole stored login, so fields missing from the passed object are lost.
		PreferenceUtil.saveString(context, KEY_LOGIN, JsonUtil.toJson(login));
	}

	/**
	 * 退出登录：清除保存的登录信息
	 */
	public static void clearUserData(Context context) {
		// Only the login entry is removed; update info, keys, phone numbers and other values
		// survive logout. commit writes synchronously before returning.
		context.getSharedPreferences(PreferenceUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
				.remove(KEY_LOGIN).commit();
	}

	/**
	 * 把服务端返回的环信账号存入当前登录信息
	 */
	public static void saveHxUserInfo(Context context, HxUserInfoResponseEntity userInfo) {
		// Works on the saved copy: it reads the login, creates the nested account info if absent,
		// copies four fields, and saves the whole object back. With nobody logged in, it saves an
		// empty Login carrying only these fields.
		Login login = readLogin(context);
		if (login.hxUserLoginInfo == null) {
			login.hxUserLoginInfo = new HxUserLoginInfo();
		}
		login.hxUserLoginInfo.hxUserName = userInfo.hxUserName;
		login.hxUserLoginInfo.hxPassWord = userInfo.hxPassWord;
		login.hxUserLoginInfo.hxWorkerId = userInfo.hxWorkerId;
		login.hxUserLoginInfo.hxStatus = userInfo.hxStatus;
		saveLogin(context, login);
	}

	/**
	 * 读取缓存的版本更新信息，未保存时返回空的更新信息
	 */
	public static UpdateInfo readUpdateInfo(Context context) {
		UpdateInfo info = JsonUtil.fromJson(PreferenceUtil.getString(context, KEY_UPDATE_INFO), UpdateInfo.class);
		// Same fallback as readLogin: an empty UpdateInfo instead of null.
		return info != null ? info : new UpdateInfo();
	}

	public static void saveUpdateInfo(Context context, UpdateInfo info) {
		PreferenceUtil.saveString(context, KEY_UPDATE_INFO, JsonUtil.toJson(info));
	}

	public static String readScreenSize(Context context) {
		// Empty string when nothing has been saved.
		return PreferenceUtil.getString(context, KEY_SCREEN_SIZE, "");
	}

	public static void saveScreenSize(Context context, String screenSize) {
		PreferenceUtil.saveString(context, KEY_SCREEN_SIZE, screenSize);
	}

	/**
	 * 读取启动配置下发的第三方 SDK key，未保存时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> readKeys(Context context) {
		// The unchecked cast means value types inside the map are not verified here.
		return JsonUtil.fromJson(PreferenceUtil.getString(context, KEY_KEYS), HashMap.class);
	}

	public static void saveKeys(Context context, HashMap<String, String> keys) {
		PreferenceUtil.saveString(context, KEY_KEYS, JsonUtil.toJson(keys));
	}

	/**
	 * 保存启动配置下发的客服电话和订购电话
	 */
	public static void saveServiceTel(Context context, String serviceTel, String telOrdering) {
		PreferenceUtil.saveString(context, KEY_SERVICE_TEL, serviceTel);
		PreferenceUtil.saveString(context, KEY_TEL_ORDERING, telOrdering);
	}

	/**
	 * 客服电话，未保存时为空串
	 */
	public static String getServicePhone(Context context) {
		return PreferenceUtil.getString(context, KEY_SERVICE_TEL, "");
	}

	/**
	 * 订购电话，未保存时为空串
	 */
	public static String getOrderPhone(Context context) {
		return PreferenceUtil.getString(context, KEY_TEL_ORDERING, "");
	}

	/**
	 * 读取缓存的搜索热词，未保存时返回 null
	 */
	public static SearchHotWordsResponse readHotWords(Context context) {
		// There is no fallback object here, so callers must handle a null result.
		return JsonUtil.fromJson(PreferenceUtil.getString(context, KEY_HOT_WORDS), SearchHotWordsResponse.class);
	}

	public static void saveHotWords(Context context, SearchHotWordsResponse hotWords) {
		PreferenceUtil.saveString(context, KEY_HOT_WORDS, JsonUtil.toJson(hotWords));
	}

	/**
	 * 保存一个字符串配置项（如 picNm、sqNum）
	 */
	public static void storeValue(String key, String value, Context context) {
		// Uses the same file and key space as the named keys above. A key such as "login" passed
		// here would overwrite the stored login.
		PreferenceUtil.saveString(context, key, value);
	}

	/**
	 * 读取字符串配置项，未保存时为空串
	 */
	public static String getStoredValue(String key, Context context) {
		return PreferenceUtil.getString(context, key, "");
	}

	/**
	 * 读取旧版本保存在本地的收货地址，未保存时返回各项为空串的地址
	 */
	public static GoodsAddress readAddress(Context context) {
		// Reads the legacy file directly through SharedPreferences with a null default, bypassing
		// PreferenceUtil.
		String json = context.getSharedPreferences(ADDRESS_PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null);
		GoodsAddress address = JsonUtil.fromJson(json, GoodsAddress.class);
		return address != null ? address : new GoodsAddress();
	}

	/**
	 * 保存旧版本的本地收货地址
	 */
	public static void saveAddress(Context context, GoodsAddress address) {
		// commit blocks the calling thread until the file is written.
		context.getSharedPreferences(ADDRESS_PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ADDRESS, JsonUtil.toJson(address)).commit();
	}

}
