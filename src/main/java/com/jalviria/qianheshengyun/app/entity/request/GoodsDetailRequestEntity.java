/*
 * Detail request for one product code plus a picture width string, on top of the inherited
 * buyerType.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class GoodsDetailRequestEntity extends BaseRequest {
	private String picWidth;
	private String productCode;

	public void setPicWidth(String picWidth) {
		this.picWidth = picWidth;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
