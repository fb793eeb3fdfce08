/*
 * Holds a single buyer code string with a getter and setter, and nothing else is sent or checked.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class PersonalCenterOrderNumRequestEntity {
	
	private String buyer_code; // String 是 用户编号
	 
	public String getBuyer_code() {
		return buyer_code;
	}

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

}
