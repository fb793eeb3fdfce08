/*
 * Tracking entries plus courier name and express number on top of BaseResponse. Unlike most
 * sibling entities it has setters, so code can build or change one directly.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.LogisticaMsgEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息.
 */
public class LogisticaMsgResponseEntity extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Serializing this object writes the list as well, so the list and its elements must be
	 * Serializable or serialization fails with NotSerializableException.
	 */
	private List<LogisticaMsgEntity> apiHomeOrderTrackingListResult;
	private String yc_delivergoods_user_name;
	private String yc_express_num;

	public List<LogisticaMsgEntity> getApiHomeOrderTrackingListResult() {
		return apiHomeOrderTrackingListResult;
	}

	public void setApiHomeOrderTrackingListResult(List<LogisticaMsgEntity> apiHomeOrderTrackingListResult) {
		this.apiHomeOrderTrackingListResult = apiHomeOrderTrackingListResult;
	}

	public String getYc_delivergoods_user_name() {
		return yc_delivergoods_user_name;
	}

	public void setYc_delivergoods_user_name(String yc_delivergoods_user_name) {
		this.yc_delivergoods_user_name = yc_delivergoods_user_name;
	}

	public String getYc_express_num() {
		return yc_express_num;
	}

	public void setYc_express_num(String yc_express_num) {
		this.yc_express_num = yc_express_num;
	}
}
