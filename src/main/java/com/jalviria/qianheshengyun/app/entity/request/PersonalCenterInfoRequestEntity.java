/*
 * Profile update request with a head photo string and a nickname, both set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class PersonalCenterInfoRequestEntity {
	private String headPhoto;
	private String nickName;

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
