/*
 * Extends BaseResponse with one page of ProductMinatoSingle entries and the total page count,
 * exposed through plain getters and setters.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.ProductMinatoSingle;

import java.util.List;

public class AppendOrderResponseEntity extends BaseResponse{
	
	private List<ProductMinatoSingle> productMinatoSingle;//ProductMinatoSingle一览表信息详情
	
	/**
	 * pagination is a primitive int, so it reads 0 if the response never sets it, while the list
	 * stays null.
	 */
	private int pagination;//总页数

	public List<ProductMinatoSingle> getProductMinatoSingle() {
		return productMinatoSingle;
	}

	public void setProductMinatoSingle(List<ProductMinatoSingle> productMinatoSingle) {
		this.productMinatoSingle = productMinatoSingle;
	}

	public int getPagination() {
		return pagination;
	}

	public void setPagination(int pagination) {
		this.pagination = pagination;
	}
	
}
