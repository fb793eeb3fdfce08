/*
 * BaseResponse plus one list of SellerCategorySeInfo entries, which getScs returns as the same
 * stored list.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

/**
 * 商品分类.
 */
public class ClassifyModelEntityResponse extends BaseResponse {
	private List<SellerCategorySeInfo> scs;

	public List<SellerCategorySeInfo> getScs() {
		return scs;
	}
}
