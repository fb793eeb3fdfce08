// Stand-in for com.dalsaza.sdk.pay.bean.WeChatpaymentResult (the vendor's payment SDK, not
// available): the WeChat pay request the server returns, filled by Gson.
package com.dalsaza.sdk.pay.bean;

public class WeChatpaymentResult {
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	private String packageValue;
	private String sign;
}
