/*
 * Adds home-page request parameters to BaseRequest: a system date-time and a maximum width, both
 * kept as strings with plain accessors.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class HomePageModelRequestEntity extends BaseRequest{
	public String getSysDateTime() {
		return sysDateTime;
	}
	public void setSysDateTime(String sysDateTime) {
		this.sysDateTime = sysDateTime;
	}
	public String getMaxWidth() {
		return maxWidth;
	}
	public void setMaxWidth(String maxWidth) {
		this.maxWidth = maxWidth;
	}
	private String sysDateTime;
	private String maxWidth;
}
