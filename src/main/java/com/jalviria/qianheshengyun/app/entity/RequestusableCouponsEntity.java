/*
 * Builds the request for usable coupons: the goods being checked out and the total price that
 * should be paid for the ticked items.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 请求可用优惠卷的实体类
 * 
 */
public class RequestusableCouponsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 促销内容
	 */
	private List<SkuCodeEntity> goods;

	/**
	 * 勾选商品总价
	 */
	private double shouldPay;

	/**
	 * A double that reads 0.0 until set, so a missing total is sent as zero.
	 */
	public double getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(double shouldPay) {
		this.shouldPay = shouldPay;
	}

	public List<SkuCodeEntity> getGoods() {
		return goods;
	}

	public void setGoods(List<SkuCodeEntity> goods) {
		this.goods = goods;
	}

	@Override
	public String toString() {
		return "RequestusableCouponsEntity [goods=" + goods + ", shouldPay="
				+ shouldPay + "]";
	}
	
}
