package com.jalviria.qianheshengyun.app.entity.response;

public class ActivitySell {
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
