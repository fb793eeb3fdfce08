/*
 * Process-wide holder for the buyer type string. It is created eagerly and kept only in memory, so
 * the value is null after every process start until it is set.
 */
package com.jalviria.qianheshengyun.app.common.utils;

/**
 * 本次运行中的用户类型（buyerType），由启动配置接口下发后设置，请求商品信息时带上。
 */
public class UserSession {

	private static final UserSession INSTANCE = new UserSession();

	private String buyerType;

	private UserSession() {
	}

	public static UserSession getInstance() {
		return INSTANCE;
	}

	public String getBuyerType() {
		return buyerType;
	}

	public void setBuyerType(String buyerType) {
		this.buyerType = buyerType;
	}

}
