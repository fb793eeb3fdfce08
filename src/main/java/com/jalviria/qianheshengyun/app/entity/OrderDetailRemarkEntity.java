/*
 * Holds one remark string; read-only, with no setter.
 */
package com.jalviria.qianheshengyun.app.entity;

public class OrderDetailRemarkEntity {
	private String remark;

	public String getRemark() {
		return remark;
	}
}
