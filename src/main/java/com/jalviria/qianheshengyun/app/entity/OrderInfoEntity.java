/*
 * Holds one entry of an order list as read-only data: codes, status, creation time, amount due and
 * pay type are all strings, and is_comment is an int. apiSellerList carries the order's goods as
 * OrderGoodsInfoEntity items.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表中的一个订单；orderSourceType 为 1 表示门店订单。
 */
public class OrderInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String create_time;
	private String default_Pay_type;
	private String due_money;
	private String isSeparateOrder;
	private int is_comment;
	private String orderStatusNumber;
	private String order_code;
	private String order_status;
	/**
	 * The only public field and the only one without a getter, so callers read orderSourceType
	 * directly.
	 */
	public int orderSourceType;
	private List<OrderGoodsInfoEntity> apiSellerList;

	public String getCreate_time() {
		return create_time;
	}

	public String getDefault_Pay_type() {
		return default_Pay_type;
	}

	public String getDue_money() {
		return due_money;
	}

	public String getIsSeparateOrder() {
		return isSeparateOrder;
	}

	public int getIs_comment() {
		return is_comment;
	}

	public String getOrderStatusNumber() {
		return orderStatusNumber;
	}

	public String getOrder_code() {
		return order_code;
	}

	public String getOrder_status() {
		return order_status;
	}

	public List<OrderGoodsInfoEntity> getApiSellerList() {
		return apiSellerList;
	}
}
