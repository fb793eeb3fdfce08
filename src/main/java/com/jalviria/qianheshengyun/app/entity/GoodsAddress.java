package com.jalviria.qianheshengyun.app.entity;

public class GoodsAddress {
	private String addressDetail;
	private String city;
	private String district;
	private String districtID;
	private String name;
	private String num;
	private String pro;

	public String getAddressDetail() {
		return addressDetail;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getDistrictID() {
		return districtID;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getPro() {
		return pro;
	}
}
