/*
 * Response for one page of orders: the inherited result code and message, the order entries, and
 * the total page count.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

/**
 * 订单列表.
 */
public class OrderListEntity extends BaseResponse {
	private List<OrderInfoEntity> sellerOrderList;
	private int countPage;

	public List<OrderInfoEntity> getSellerOrderList() {
		return sellerOrderList;
	}

	public int getCountPage() {
		return countPage;
	}
}
