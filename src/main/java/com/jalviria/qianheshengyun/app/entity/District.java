/*
 * Read-only district name and ID, Java-serializable so a City holding a list of these can be
 * serialized with them.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class District implements Serializable {
	private static final long serialVersionUID = 1L;

	private String district;
	private String districtID;

	public String getDistrict() {
		return district;
	}

	public String getDistrictID() {
		return districtID;
	}
}
