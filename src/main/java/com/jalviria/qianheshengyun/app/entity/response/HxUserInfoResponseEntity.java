/*
 * Public-field response with chat-account details: a status string, password, user name and worker
 * id.
 */
package com.jalviria.qianheshengyun.app.entity.response;

public class HxUserInfoResponseEntity extends BaseResponse {
	// 环信用户注册成功标志（成功 true/不成功 false）
	public String hxStatus;
	// 环信用户password
	public String hxPassWord;
	// 环信登陆username
	public String hxUserName;
	public String hxWorkerId;
}
