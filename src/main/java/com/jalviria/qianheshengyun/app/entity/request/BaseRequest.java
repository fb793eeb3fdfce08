/*
 * Shared base of request entities. Subclasses inherit the set-only buyerType field.
 */
package com.jalviria.qianheshengyun.app.entity.request;

/**
 * 接口请求的公共部分
 */
public class BaseRequest {
	/**
	 * 买家类型
	 */
	private String buyerType;

	public void setBuyerType(String buyerType) {
		this.buyerType = buyerType;
	}
}
