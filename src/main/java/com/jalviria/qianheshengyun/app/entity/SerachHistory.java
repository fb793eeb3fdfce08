/*
 * One search entry: its text and a long time value, each with a getter and a setter.
 */
package com.jalviria.qianheshengyun.app.entity;

public class SerachHistory {
	private String name;
	private long time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
