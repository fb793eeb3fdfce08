/*
 * Password change request holding the old and new password strings. Both are set-only, and neither
 * value is checked here.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class ModifyPasswordRequestEntity {
	private String new_password;
	private String old_password;

	public void setNew_password(String new_password) {
		this.new_password = new_password;
	}

	public void setOld_password(String old_password) {
		this.old_password = old_password;
	}
}
