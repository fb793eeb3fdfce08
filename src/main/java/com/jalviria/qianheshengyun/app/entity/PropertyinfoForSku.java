/*
 * Holds one property of a SKU as strings: the property key and its code, the property value and
 * its code, and the sku_code it belongs to. It is serializable, has only plain accessors, and
 * toString prints all five fields.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 商品的属性
 *
 */
public class PropertyinfoForSku implements Serializable {
	//商品的属性值
	private String propertyValue;
	private String propertyValueCode;
	/**
	 * The key and value each come with a separate code field, and nothing here keeps a name in
	 * step with its code, so the setters must be called in pairs.
	 */
	private String propertyKey;

	/**
	 * Names the SKU this property belongs to, which lets a flat list of these objects be grouped
	 * by SKU.
	 */
	private String sku_code;
	
	private String propertyKeyCode;
	
	public String getPropertyValue() {
		return propertyValue;
	}
	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}
	public String getPropertyValueCode() {
		return propertyValueCode;
	}
	public void setPropertyValueCode(String propertyValueCode) {
		this.propertyValueCode = propertyValueCode;
	}
	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}
	public String getSku_code() {
		return sku_code;
	}
	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}

	public String getPropertyKeyCode() {
		return propertyKeyCode;
	}

	public void setPropertyKeyCode(String propertyKeyCode) {
		this.propertyKeyCode = propertyKeyCode;
	}

	@Override
	public String toString() {
		return "PropertyinfoForSku [propertyValue=" + propertyValue
				+ ", propertyValueCode=" + propertyValueCode + ", propertyKey="
				+ propertyKey + ", sku_code=" + sku_code + ", propertyKeyCode="
				+ propertyKeyCode + "]";
	}

}
