/*
 * Paged response on BaseResponse with a list of collected products and the total page count; the
 * list is null and the count 0 until set.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.util.List;

public class CollectProductResponse extends BaseResponse{
	
	private List<CollectProduct> collectionProductList;//收藏集合
	private int pagination;//总页数
	public int getPagination() {
		return pagination;
	}

	public void setPagination(int pagination) {
		this.pagination = pagination;
	}

	public List<CollectProduct> getCollectionProductList() {
		return collectionProductList;
	}

	public void setCollectionProductList(List<CollectProduct> collectionProductList) {
		this.collectionProductList = collectionProductList;
	}

	
}
