/*
 * Carries an int flag, an int status code and a HomeTagEntity list, with accessors and a toString
 * for logging; list stays null until setList.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

public class HomeEntity {
	
	private int flag;
	
	private List<HomeTagEntity> list;
	
	private int status_code;
	

	@Override
	public String toString() {
		return "HomeEntity [flag=" + flag + ", list=" + list + ", status_code="
				+ status_code + "]";
	}

	/**
	 * Leaves both ints at 0.
	 */
	public HomeEntity() {
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<HomeTagEntity> getList() {
		return list;
	}

	public void setList(List<HomeTagEntity> list) {
		this.list = list;
	}

	public int getStatus_code() {
		return status_code;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

}
