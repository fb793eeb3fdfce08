/*
 * Paged request: a page number on top of the inherited buyerType.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class CollectionPageEntry extends BaseRequest {
	private int pageNum;

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
