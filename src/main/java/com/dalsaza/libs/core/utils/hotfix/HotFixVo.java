/*
 * Plain holder of one patch entry with getters only. HotFixParser reads the targeting fields, and
 * HotFixProtecter uses name as both map key and file name and md5 to verify the downloaded bytes.
 */
package com.dalsaza.libs.core.utils.hotfix;

/**
 * One hot-fix patch as the server lists it. The targeting fields (appVersion, channel, deviceId,
 * imei, userId, sdkVersion) are empty or 0 when the patch is meant for every value.
 */
public class HotFixVo {

	/** 补丁文件名 */
	private String name;
	/** 下载地址 */
	private String url;
	/** 补丁文件的md5 */
	private String md5;
	private String appVersion;
	private String channel;
	private String deviceId;
	private String imei;
	private String userId;
	private int sdkVersion;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getChannel() {
		return channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getImei() {
		return imei;
	}

	public String getUserId() {
		return userId;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}
}
