/*
 * Answers login state by reading the stored Login through PrefsStore on every call; no copy is
 * kept here.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.Login;

/**
 * 当前登录用户。登录信息由 {@link PrefsStore} 保存，有 user_token 即视为已登录。
 */
public class LoginStore {

	/**
	 * 是否已登录
	 */
	public static boolean isLoggedIn(Context context) {
		// A null or empty token both count as logged out.
		return !TextUtils.isEmpty(loadLogin(context).getUser_token());
	}

	/**
	 * 读取保存的登录信息，未登录时返回空的 Login，不返回 null
	 */
	public static Login loadLogin(Context context) {
		return PrefsStore.readLogin(context);
	}

}
