/*
 * Both fields have getters only and stay null until filled from outside.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.Login;

/**
 * 登录页返回的数据: 类型与登录用户.
 */
public class LoginResponseEntity extends BaseResponse {
	private String type;
	private Login obj;

	public String getType() {
		return type;
	}

	public Login getObj() {
		return obj;
	}
}
