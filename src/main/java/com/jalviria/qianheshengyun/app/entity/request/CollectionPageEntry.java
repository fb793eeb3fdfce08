package com.jalviria.qianheshengyun.app.entity.request;

public class CollectionPageEntry {
	private String buyerType;
	private int pageNum;

	public void setBuyerType(String buyerType) {
		this.buyerType = buyerType;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
