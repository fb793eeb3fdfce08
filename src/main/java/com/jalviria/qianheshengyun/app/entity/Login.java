/*
 * Logged-in user record: member code, user ID, phone, token, head photo, name and an
 * HxUserLoginInfo object.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 登录用户信息.
 */
public class Login {
	private String mem_code;
	/**
	 * userId has a getter but no setter, unlike the other string fields.
	 */
	private String userId;
	private String user_phone;
	private String user_token;
	private String userheadphoto;
	private String username;
	/**
	 * Public and without accessors, so any code holding a Login can read or replace it directly.
	 */
	public HxUserLoginInfo hxUserLoginInfo;

	public String getMem_code() {
		return mem_code;
	}

	public void setMem_code(String mem_code) {
		this.mem_code = mem_code;
	}

	public String getUserId() {
		return userId;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_token() {
		return user_token;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public String getUserheadphoto() {
		return userheadphoto;
	}

	public void setUserheadphoto(String userheadphoto) {
		this.userheadphoto = userheadphoto;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
