/*
 * Serializable payment-result response on BaseResponse that keeps a WeChatpaymentResult and an
 * AlipayPaymentResult side by side, with accessors and a toString.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.dalsaza.sdk.pay.bean.WeChatpaymentResult;

import java.io.Serializable;

/**
 * 支付结果Entity
 */
public class PayResultEntity extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -2139120693181657638L;
	private WeChatpaymentResult weChatpaymentResult;
	/**
	 * Nothing here links the two result fields: setting one leaves the other unchanged, and either
	 * one may be null.
	 */
	private AlipayPaymentResult alipayPaymentResult;
	public WeChatpaymentResult getWeChatpaymentResult() {
		return weChatpaymentResult;
	}

	public void setWeChatpaymentResult(WeChatpaymentResult weChatpaymentResult) {
		this.weChatpaymentResult = weChatpaymentResult;
	}

	public AlipayPaymentResult getAlipayPaymentResult() {
		return alipayPaymentResult;
	}

	public void setAlipayPaymentResult(AlipayPaymentResult alipayPaymentResult) {
		this.alipayPaymentResult = alipayPaymentResult;
	}

	@Override
	public String toString() {
		return "PayResultEntity [weChatpaymentResult=" + weChatpaymentResult + ", alipayPaymentResult=" + alipayPaymentResult + "]";
	}
}
