/*
 * Read-only group of SKU codes that share one tranMoney amount, held as a double.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 订单确认页的一组商品及其运费.
 */
public class OrderSort {
	private List<String> skuCodes;
	private double tranMoney;

	public List<String> getSkuCodes() {
		return skuCodes;
	}

	public double getTranMoney() {
		return tranMoney;
	}
}
