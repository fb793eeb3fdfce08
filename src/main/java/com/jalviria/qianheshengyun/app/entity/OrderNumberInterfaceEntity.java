/*
 * Response holding per-status order counts, the coupon total, the count of coupons not yet viewed,
 * and a nested StoreOrderNumberEntity.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

/**
 * 各状态订单数与优惠券数.
 */
public class OrderNumberInterfaceEntity extends BaseResponse {
	private int couponCount;
	/**
	 * Each entry pairs a status with its count, and both are strings.
	 */
	private List<OrderStateNumberEntity> list;
	private int notViewCouponCount;
	private StoreOrderNumberEntity apiHomeOrderTrackingListResult;

	public int getCouponCount() {
		return couponCount;
	}

	public List<OrderStateNumberEntity> getList() {
		return list;
	}

	public int getNotViewCouponCount() {
		return notViewCouponCount;
	}

	public StoreOrderNumberEntity getApiHomeOrderTrackingListResult() {
		return apiHomeOrderTrackingListResult;
	}
}
