/*
 * Request holding one mobile number string, set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class InviteFriendRequestEntity {
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
