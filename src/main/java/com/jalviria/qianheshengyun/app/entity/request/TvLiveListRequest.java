/*
 * Live-list query on top of the inherited buyerType: a PageOption plus activity, date, sort and
 * vipNo strings. Only paging has a getter, so callers can fetch the stored PageOption and change
 * its offset in place.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class TvLiveListRequest extends BaseRequest {
	private PageOption paging;
	private String activity;
	private String date;
	private String sort;
	private String vipNo;

	public PageOption getPaging() {
		return paging;
	}

	public void setPaging(PageOption paging) {
		this.paging = paging;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setVipNo(String vipNo) {
		this.vipNo = vipNo;
	}
}
