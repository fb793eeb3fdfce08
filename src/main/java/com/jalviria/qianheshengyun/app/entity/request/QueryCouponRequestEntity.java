/*
 * Coupon query by an int location code and an int page number, both set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class QueryCouponRequestEntity {
	private int couponLocation;
	private int pageNum;

	public void setCouponLocation(int couponLocation) {
		this.couponLocation = couponLocation;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
