/*
 * Request naming one order code to delete, set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class OrderDeleteRequestEntity {
	private String orderCode;

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
}
