package com.jalviria.qianheshengyun.app.entity;

public class District {
	private String district;
	private String districtID;

	public String getDistrict() {
		return district;
	}

	public String getDistrictID() {
		return districtID;
	}
}
