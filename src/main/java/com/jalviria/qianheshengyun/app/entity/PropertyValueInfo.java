/*
 * Pairs a property value's display name with its code, both as strings.
 */
package com.jalviria.qianheshengyun.app.entity;

public class PropertyValueInfo {
	private String propertyValueName;// 属性值名称
	private String propertyValueCode;// 属性值编码

	public String getPropertyValueName() {
		return propertyValueName;
	}

	public void setPropertyValueName(String propertyValueName) {
		this.propertyValueName = propertyValueName;
	}

	public String getPropertyValueCode() {
		return propertyValueCode;
	}

	public void setPropertyValueCode(String propertyValueCode) {
		this.propertyValueCode = propertyValueCode;
	}

	/**
	 * Prints both fields, which helps when logging a list of values.
	 */
	@Override
	public String toString() {
		return "PropertyValueInfo [propertyValueName=" + propertyValueName
				+ ", propertyValueCode=" + propertyValueCode + "]";
	}

}
