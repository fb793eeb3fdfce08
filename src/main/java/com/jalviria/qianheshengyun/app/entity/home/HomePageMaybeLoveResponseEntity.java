/*
 * Response for the maybe-love product list: a list of HomePageMaybeLoveEntity items and an int
 * pagination value.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

public class HomePageMaybeLoveResponseEntity extends BaseResponse {
	
	/**
	 * This field has no initializer, so getProductMaybeLove returns null until a list is set, and
	 * pagination stays 0.
	 */
	private List<HomePageMaybeLoveEntity> productMaybeLove;
	private int pagination;
	
	@Override
	public String toString() {
		return "HomePageMaybeLoveResponseEntity [productMaybeLove="
				+ productMaybeLove + ", pagination=" + pagination + "]";
	}

	public int getPagination() {
		return pagination;
	}

	public void setPagination(int pagination) {
		this.pagination = pagination;
	}

	public List<HomePageMaybeLoveEntity> getProductMaybeLove() {
		return productMaybeLove;
	}

	public void setProductMaybeLove(List<HomePageMaybeLoveEntity> productMaybeLove) {
		this.productMaybeLove = productMaybeLove;
	}

}
