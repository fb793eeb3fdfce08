/*
 * Pairs the invited-friends list with a coupon count on top of the BaseResponse fields.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.ApiGetRecommendListResultModel;

import java.util.List;

/**
 * 邀请好友列表.
 */
public class InviteFriendListResponseEntity extends BaseResponse {
	private List<ApiGetRecommendListResultModel> mobileList;
	/**
	 * Primitive, so it reads 0 when never filled.
	 */
	private int rtnCoupons;

	public List<ApiGetRecommendListResultModel> getMobileList() {
		return mobileList;
	}

	public int getRtnCoupons() {
		return rtnCoupons;
	}
}
