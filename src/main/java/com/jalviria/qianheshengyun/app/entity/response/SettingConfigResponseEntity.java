/*
 * Startup configuration on top of BaseResponse: buyer type, a string key map, update entries,
 * serviceTel and telOrdering, a picture name and the startup page jump. Only keys has a setter.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.ConfigUpdateInfoEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 启动时读取的配置.
 */
public class SettingConfigResponseEntity extends BaseResponse {
	private String buyerType;
	/**
	 * Declared as HashMap, not Map, so setKeys needs a HashMap; getKeys returns the same map, so
	 * edits through it change this object.
	 */
	private HashMap<String,String> keys;
	private List<ConfigUpdateInfoEntity> list;
	private String picNm;
	private String serviceTel;
	private String sqNum;
	private String telOrdering;
	private StartupPageJump pageJump;

	public String getBuyerType() {
		return buyerType;
	}

	public HashMap<String,String> getKeys() {
		return keys;
	}

	public void setKeys(HashMap<String,String> keys) {
		this.keys = keys;
	}

	public List<ConfigUpdateInfoEntity> getList() {
		return list;
	}

	public String getPicNm() {
		return picNm;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public String getSqNum() {
		return sqNum;
	}

	public String getTelOrdering() {
		return telOrdering;
	}

	public StartupPageJump getPageJump() {
		return pageJump;
	}
}
