/*
 * Wraps one DalsazaActivityInfo list behind a getter and setter; it stays null until setList is
 * called.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

public class IqhsyActivityInfoListEntity {
	
	private List<DalsazaActivityInfo> list;

	public List<DalsazaActivityInfo> getList() {
		return list;
	}

	public void setList(List<DalsazaActivityInfo> list) {
		this.list = list;
	}

}
