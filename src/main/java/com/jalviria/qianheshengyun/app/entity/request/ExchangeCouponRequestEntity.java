/*
 * Request carrying a single coupon code, set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class ExchangeCouponRequestEntity {
	private String couponCode;

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
}
