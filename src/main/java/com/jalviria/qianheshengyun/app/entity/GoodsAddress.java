/*
 * Mutable address form: name, number, province, city, district with its ID, and detail text.
 */
package com.jalviria.qianheshengyun.app.entity;

public class GoodsAddress {
	/**
	 * Every field starts as the empty string, so getters return "" rather than null until set;
	 * setters accept null and store it, which then replaces that default.
	 */
	private String addressDetail = "";
	private String city = "";
	private String district = "";
	private String districtID = "";
	private String name = "";
	private String num = "";
	private String pro = "";

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictID() {
		return districtID;
	}

	public void setDistrictID(String districtID) {
		this.districtID = districtID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPro() {
		return pro;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}
}
