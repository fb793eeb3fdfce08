/*
 * Config request combining a ClientInfoEntity with push token and push type strings and the picNm,
 * secret and sqNum strings. All six fields are set-only. The ClientInfoEntity is stored by
 * reference, so later changes to it show up here.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import com.jalviria.qianheshengyun.app.entity.ClientInfoEntity;

public class SettingConfigRequestEntity {
	private ClientInfoEntity client;
	private String picNm;
	private String pushToken;
	private String pushType;
	private String secret;
	private String sqNum;

	public void setClient(ClientInfoEntity client) {
		this.client = client;
	}

	public void setPicNm(String picNm) {
		this.picNm = picNm;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSqNum(String sqNum) {
		this.sqNum = sqNum;
	}
}
