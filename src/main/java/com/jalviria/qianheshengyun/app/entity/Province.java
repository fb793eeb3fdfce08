package com.jalviria.qianheshengyun.app.entity;

import java.util.ArrayList;

/**
 * 省份及其城市.
 */
public class Province {
	private String provinceName;
	private ArrayList<City> cityList;

	public String getProvinceName() {
		return provinceName;
	}

	public ArrayList<City> getCityList() {
		return cityList;
	}
}
