/*
 * Set-only request naming the buyer and the order whose detail is wanted.
 */
package com.jalviria.qianheshengyun.app.entity;

public class OrderDetailRequestEntity {
	private String buyer_code;
	private String order_code;

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}
}
