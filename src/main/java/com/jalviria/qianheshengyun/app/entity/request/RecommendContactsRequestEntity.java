/*
 * Request pairing one mobile number with a tels string, both set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class RecommendContactsRequestEntity {
	private String mobile;
	private String tels;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTels(String tels) {
		this.tels = tels;
	}
}
