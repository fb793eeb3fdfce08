/*
 * One activity attached to a SKU: a name and a remark string, both readable and writable.
 * ProductSkuInfoForApi holds a list of these.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.io.Serializable;

public class ActivitySell implements Serializable {
	private static final long serialVersionUID = 1L;

	private String activityName;
	private String remark;

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
