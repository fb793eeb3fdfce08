/*
 * Set-only invoice type, detail and title; OrderConfirmEndRequestEntity holds one as billInfo, and
 * nothing here reads the values back.
 */
package com.jalviria.qianheshengyun.app.entity;

public class BillInfoOrderCreateEntity {
	private String bill_Type;
	private String bill_detail;
	private String bill_title;

	public void setBill_Type(String bill_Type) {
		this.bill_Type = bill_Type;
	}

	public void setBill_detail(String bill_detail) {
		this.bill_detail = bill_detail;
	}

	public void setBill_title(String bill_title) {
		this.bill_title = bill_title;
	}
}
