/*
 * Top-level home page response: the server time, the ordered list of column entities, the
 * top-column block and a cache value. Every field has a non-null default, so a response that sets
 * none of them still yields an empty string, an empty list, an empty top-column entity and a cache
 * value of 300.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目数据返回实体.
 */
public class HomeModelEntityResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String sysTime = "";
	private List<HomeModelEntity> columnList = new ArrayList<HomeModelEntity>();
	private HomeTopThreeColumnEntity topThreeColumn = new HomeTopThreeColumnEntity();
	/**
	 * Defaults to 300 when not set. It is left out of toString, unlike the other three fields.
	 */
	private int resultCache = 300;   //接口缓存
	
	public int getResultCache() {
		return resultCache;
	}

	public void setResultCache(int resultCache) {
		this.resultCache = resultCache;
	}

	@Override
	public String toString() {
		return "HomeModelEntityResponse [sysTime=" + sysTime + ", columnList="
				+ columnList + ", topThreeColumn=" + topThreeColumn + "]";
	}

	public HomeTopThreeColumnEntity getTopThreeColumn() {
		return topThreeColumn;
	}

	public void setTopThreeColumn(HomeTopThreeColumnEntity topThreeColumn) {
		this.topThreeColumn = topThreeColumn;
	}

	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public List<HomeModelEntity> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<HomeModelEntity> columnList) {
		this.columnList = columnList;
	}

}
