/*
 * Response on BaseResponse with one int collect flag, where the field note gives 0 as not
 * collected and 1 as collected.
 */
package com.jalviria.qianheshengyun.app.entity.response;

public class CollectStatusResponse extends BaseResponse{
	
	
	private int collectStatus; //用户收藏状态  0:该商品该用户没有收藏,1:反之

	public int getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(int collectStatus) {
		this.collectStatus = collectStatus;
	}
	
}
