/*
 * Read-only city with an ID, a name and its District entries; getDistrictList hands out the stored
 * list itself, so changes made to it show up in this City.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cityID;
	private String cityName;
	private List<District> districtList;

	public String getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public List<District> getDistrictList() {
		return districtList;
	}
}
