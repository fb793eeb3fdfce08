/*
 * Carries an add-to-cart request made of a buyer code and a list of SkuCodeEntity items, with
 * plain getters, setters and a toString. It implements Serializable so it can go where Java
 * serialization is used.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;

import java.io.Serializable;
import java.util.List;

public class AddToShopCarInfo implements Serializable{
	private static final long serialVersionUID = 1L;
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
	private List<SkuCodeEntity> goodsList;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		// Prints goodsList before buyer_code, and a field that was never set prints as null.
		return "AddToShopCarInfo [goodsList=" + goodsList + ", buyer_code=" + buyer_code + "]";
	}
	
}
