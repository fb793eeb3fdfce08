/*
 * Request for one page of a buyer's orders, filtered by a status string. The page is given as a
 * string, and all fields are set-only.
 */
package com.jalviria.qianheshengyun.app.entity;

public class OrderListRequestEntity {
	private String buyer_code;
	private String nextPage;
	private String order_status;

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
}
