/*
 * Set-only address request. It calls the mobile field phone and the province field province, where
 * Consignee uses mobile and provinces, so filling it from a Consignee needs each value copied
 * across by hand.
 */
package com.jalviria.qianheshengyun.app.entity;

public class ConsigneeRequestEntity {
	private String address;
	private String areaCode;
	private String idNumber;
	private String name;
	private String phone;
	private String province;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
