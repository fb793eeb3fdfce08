/*
 * Paged request: a page number plus the inherited buyerType.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class HomePageMaybeLoveRequestEntity extends BaseRequest {
	private int pageNum;

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
