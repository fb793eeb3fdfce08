/*
 * Read-only pair of a property key and its value, both strings, serializable with a fixed version
 * id.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class Propertyinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String propertyValue;
	private String propertykey;

	public String getPropertyValue() {
		return propertyValue;
	}

	public String getPropertykey() {
		return propertykey;
	}
}
