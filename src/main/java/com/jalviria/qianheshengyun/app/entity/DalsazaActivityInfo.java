/*
 * Serializable pair of activity name and activity info text, both readable and writable with no
 * checks; serialVersionUID is fixed at 1 rather than derived from the class shape.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class DalsazaActivityInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String activity_info;
	private String activity_name;

	public String getActivity_info() {
		return activity_info;
	}

	public void setActivity_info(String activity_info) {
		this.activity_info = activity_info;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}
}
