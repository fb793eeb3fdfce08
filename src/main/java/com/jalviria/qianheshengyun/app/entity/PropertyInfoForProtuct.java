/*
 * One product property key, with its code and display name, and the list of PropertyValueInfo
 * choices under it. All fields are read-only, and the object is serializable so it can be passed
 * as one unit.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

public class PropertyInfoForProtuct implements Serializable {
	private static final long serialVersionUID = 1L;

	private String propertyKeyCode;
	private String propertyKeyName;
	private List<PropertyValueInfo> propertyValueList;

	public String getPropertyKeyCode() {
		return propertyKeyCode;
	}

	public String getPropertyKeyName() {
		return propertyKeyName;
	}

	public List<PropertyValueInfo> getPropertyValueList() {
		return propertyValueList;
	}
}
