// Stand-in for com.dalsaza.sdk.model.DeviceModel (the vendor's data-collection SDK, not
// available): the device description sent with collected events.
package com.dalsaza.sdk.model;

public class DeviceModel {
	public long timeStamp;
	public String appId;
	public String appVersion;
	public String sdkVersion;
	public String os;
	public String os_version;
	public String deviceModel;
	public String netStatus;
	public String timeZone;
	public String operators;
	public String ip;
	public String screenResolution;
	public String uuid;
	public String macAddress;
}
