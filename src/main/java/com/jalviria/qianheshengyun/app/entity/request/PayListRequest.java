/*
 * Request naming one order code, set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class PayListRequest {
	private String order_code;

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}
}
