/*
 * Request holding one serial number string, set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class LoginExitRequestEntity {
	private String serialNumber;

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
