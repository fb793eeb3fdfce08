/*
 * Pairs a list of SkuGoodsInfoEntity with the freight amount worked out for them.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 邮费的求取
 * 
 */
public class SaleObject {

	private List<SkuGoodsInfoEntity> list;

	public List<SkuGoodsInfoEntity> getList() {
		return list;
	}

	public void setList(List<SkuGoodsInfoEntity> list) {
		this.list = list;
	}

	private double freight;

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}
	
}
