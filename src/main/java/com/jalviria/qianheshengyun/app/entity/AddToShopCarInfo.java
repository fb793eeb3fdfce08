package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 加入购物车
 *
 */

public class AddToShopCarInfo implements Serializable {
	
	/**
	 * Fixed at 1 so that serialized forms stay compatible while fields change. Changing this value
	 * makes instances that were serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 商品
	 */
	private List<SkuCodeEntity> goodsList;

	/**
	 * 买家号
	 */
	private String buyer_code;

	public String getBuyer_code() {
		return buyer_code;
	}

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

	public List<SkuCodeEntity> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<SkuCodeEntity> goodsList) {
		this.goodsList = goodsList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "AddToShopCarInfo [goodsList=" + goodsList + ", buyer_code="
				+ buyer_code + "]";
	}

	
	
}
