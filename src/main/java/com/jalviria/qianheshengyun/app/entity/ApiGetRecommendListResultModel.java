/*
 * Read-only invited-friend record whose natural order compares the status strings alone.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 被邀请的好友：手机号与状态，按状态排序。
 */
public class ApiGetRecommendListResultModel implements Comparable<ApiGetRecommendListResultModel> {
	private String mobile;
	private String status;

	public String getMobile() {
		return mobile;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Lexicographic by status via String.compareTo, so "10" sorts before "2"; a null status on
	 * either side throws NullPointerException.
	 */
	@Override
	public int compareTo(ApiGetRecommendListResultModel another) {
	return status.compareTo(another.status);
	}
}
