/*
 * Serializable collected-goods response on BaseResponse that holds a list of CollectProduct and a
 * CollectPager with paging data.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * @description      : 收藏的商品
 */
public class CollectGoodsListResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<CollectProduct> productLists;
	/**
	 * The pager starts as a new CollectPager, so getPager returns null only after setPager(null),
	 * whereas productLists has no default and starts null.
	 */
	private CollectPager pager = new CollectPager();//分页数据
	public List<CollectProduct> getProductLists() {
		return productLists;
	}
	public void setProductLists(List<CollectProduct> productLists) {
		this.productLists = productLists;
	}
	public CollectPager getPager() {
		return pager;
	}
	public void setPager(CollectPager pager) {
		this.pager = pager;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
