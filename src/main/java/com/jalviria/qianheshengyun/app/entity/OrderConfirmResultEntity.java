/*
 * Read-only submit-order reply that adds to BaseResponse the order code, a pay URL and a
 * WeChatpaymentResult; none of these has a setter in this class.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.dalsaza.sdk.pay.bean.WeChatpaymentResult;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

/**
 * 提交订单的结果.
 */
public class OrderConfirmResultEntity extends BaseResponse {
	private String order_code;
	private String pay_url;
	private WeChatpaymentResult chatpayment;

	public String getOrder_code() {
		return order_code;
	}

	public String getPay_url() {
		return pay_url;
	}

	public WeChatpaymentResult getChatpayment() {
		return chatpayment;
	}
}
