// Stand-in for com.dalsaza.sdk.pay.bean.PayParams (the vendor's payment SDK, not available):
// what a payment needs - the Alipay order string or sign, or the WeChat pay request, and the
// order code.
package com.dalsaza.sdk.pay.bean;

public class PayParams {
	private String payUrl;
	private String aliSign;
	private String orderCode;
	private WeChatpaymentResult weiChatPayReq;

	public PayParams() {
	}

	public PayParams(String payUrl) {
		this.payUrl = payUrl;
	}

	public PayParams(WeChatpaymentResult weiChatPayReq) {
		this.weiChatPayReq = weiChatPayReq;
	}

	public void setAliSign(String aliSign) {
		this.aliSign = aliSign;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setWeiChatPayReq(WeChatpaymentResult weiChatPayReq) {
		this.weiChatPayReq = weiChatPayReq;
	}
}
