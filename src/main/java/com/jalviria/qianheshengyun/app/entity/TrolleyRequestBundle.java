/*
 * Builds a cart request: a buyer code plus SKU lines appended in order. clearGoodsList empties the
 * lines so the bundle can be reused.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步购物车的请求: 买家编号与商品列表.
 */
public class TrolleyRequestBundle {
	private String buyer_code;
	private List<SkuGoodsInfoEntity> goodsList = new ArrayList<SkuGoodsInfoEntity>();

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

	public void addGoodsList(List<SkuGoodsInfoEntity> goods) {
	// addAll keeps duplicates, and passing null throws.
	goodsList.addAll(goods);
	}

	public void clearGoodsList() {
	goodsList.clear();
	}
}
