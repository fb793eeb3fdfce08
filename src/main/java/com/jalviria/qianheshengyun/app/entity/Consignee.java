/*
 * Delivery address record with name, mobile, ID number, province, street, address text, two area
 * codes and a default flag, all strings. Some fields are read-only, the rest have setters, and
 * clone gives a field-by-field copy.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 收货人地址.
 */
public class Consignee implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String address;
	/**
	 * areaCode and area_code are two separate fields; setAreaCode changes only areaCode, and
	 * area_code has no setter.
	 */
	private String areaCode;
	private String area_code;
	private String id;
	private String idNumber;
	/**
	 * The default flag is a string, not a boolean, and no value is checked here.
	 */
	private String isdefault;
	private String mobile;
	private String name;
	private String prov_name;
	private String provinces;
	private String street;

	public String getAddress() {
		return address;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getArea_code() {
		return area_code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProv_name() {
		return prov_name;
	}

	public String getProvinces() {
		return provinces;
	}

	public void setProvinces(String provinces) {
		this.provinces = provinces;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * Object.clone copies each field; every field is an immutable String, so later setter calls on
	 * either copy never affect the other.
	 */
	@Override
	public Consignee clone() {
	try {
	return (Consignee) super.clone();
	} catch (CloneNotSupportedException e) {
	throw new AssertionError(e);
	}
	}
}
