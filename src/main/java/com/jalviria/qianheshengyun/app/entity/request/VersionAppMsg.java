/*
 * Serializable carrier for app and device version details: phone, app version, channel number,
 * platform, serial number and version code. All of them are strings with plain getters, setters
 * and a toString.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import java.io.Serializable;

public class VersionAppMsg implements Serializable {
	/**
	 * This fixed serialVersionUID must stay the same, since changing it makes instances serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3345274901497803684L;
	private String phone;
	private String versionApp;
	private String channelNumber;
	/**
	 * The field and its two accessors share the spelling iosAndriod, so a rename has to change all
	 * three together.
	 */
	private String iosAndriod;
	private String serialNumber;
	private String versionCode;
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getVersionApp() {
		return versionApp;
	}
	public void setVersionApp(String versionApp) {
		this.versionApp = versionApp;
	}
	public String getChannelNumber() {
		return channelNumber;
	}
	public void setChannelNumber(String channelNumber) {
		this.channelNumber = channelNumber;
	}
	public String getIosAndriod() {
		return iosAndriod;
	}
	public void setIosAndriod(String iosAndriod) {
		this.iosAndriod = iosAndriod;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	@Override
	public String toString() {
		// Prints all six fields in declaration order, and any field that was never set prints as
		// null.
		return "VersionAppMsg [phone=" + phone + ", versionApp=" + versionApp + ", channelNumber=" + channelNumber + ", iosAndriod=" + iosAndriod + ", serialNumber=" + serialNumber + ", versionCode="
				+ versionCode + "]";
	}
	
	
	
}
