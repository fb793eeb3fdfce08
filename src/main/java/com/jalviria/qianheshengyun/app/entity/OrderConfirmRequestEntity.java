/*
 * Set-only order preview request with area code, buyer code, coupon codes, goods and order type;
 * the last four share names and types with OrderConfirmEndRequestEntity, and both lists are kept
 * as the caller's objects.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmRequestEntity {
	private String area_code;
	private String buyer_code;
	private ArrayList<String> coupon_codes;
	private List<SkuCodeEntity> goods;
	private String order_type;

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

	public void setCoupon_codes(ArrayList<String> coupon_codes) {
		this.coupon_codes = coupon_codes;
	}

	public void setGoods(List<SkuCodeEntity> goods) {
		this.goods = goods;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
}
