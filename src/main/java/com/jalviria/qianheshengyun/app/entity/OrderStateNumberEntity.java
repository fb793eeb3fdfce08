/*
 * Read-only pair of an order status and its count, both kept as strings.
 */
package com.jalviria.qianheshengyun.app.entity;

public class OrderStateNumberEntity {
	private String number;
	private String orderStatus;

	public String getNumber() {
		return number;
	}

	public String getOrderStatus() {
		return orderStatus;
	}
}
