package com.jalviria.qianheshengyun.app.entity.response;

public class AlipayPaymentResult {
	private String alipaySign;

	public String getAlipaySign() {
		return alipaySign;
	}
}
