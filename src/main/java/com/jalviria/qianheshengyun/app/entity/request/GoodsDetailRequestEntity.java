package com.jalviria.qianheshengyun.app.entity.request;

public class GoodsDetailRequestEntity {
	private String buyerType;
	private String picWidth;
	private String productCode;

	public void setBuyerType(String buyerType) {
		this.buyerType = buyerType;
	}

	public void setPicWidth(String picWidth) {
		this.picWidth = picWidth;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
