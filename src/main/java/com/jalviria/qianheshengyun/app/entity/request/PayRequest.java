/*
 * Payment request holding an order code, a pay type and an ip value, all set-only strings.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class PayRequest {
	private String ip;
	private String order_code;
	private String pay_type;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
}
