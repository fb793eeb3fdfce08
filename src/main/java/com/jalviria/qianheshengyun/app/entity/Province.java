/*
 * A province name with its City entries, read-only. The city list is declared as the concrete
 * ArrayList type rather than List.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份及其城市.
 */
public class Province implements Serializable {
	private static final long serialVersionUID = 1L;

	private String provinceName;
	private ArrayList<City> cityList;

	public String getProvinceName() {
		return provinceName;
	}

	public ArrayList<City> getCityList() {
		return cityList;
	}
}
