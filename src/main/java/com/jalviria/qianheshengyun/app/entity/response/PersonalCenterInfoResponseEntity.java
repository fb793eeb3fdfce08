/*
 * Adds the head photo and nickname to the BaseResponse fields; both remain null until filled.
 */
package com.jalviria.qianheshengyun.app.entity.response;

public class PersonalCenterInfoResponseEntity extends BaseResponse {
	private String headPhoto;
	private String nickName;

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getNickName() {
		return nickName;
	}
}
