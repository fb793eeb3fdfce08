/*
 * Mutable address-book entry with name, phone, pinyin name, sent, rec and selected flags, and an
 * item type; every new instance starts as a person row.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 通讯录联系人；字母标题行的 person 为 false。
 */
public class ContactPerson implements Serializable {
	private String name;
	private String phoneNum;
	private boolean havesend;
	private boolean rec;
	private boolean selected;
	/**
	 * Set-only: no getter exists, so itemType cannot be read back through this class.
	 */
	private int itemType;
	private String pinYinName;
	/**
	 * Defaults to true, so both constructors yield person rows; title rows need an explicit
	 * setPerson(false).
	 */
	private boolean person = true;

	public ContactPerson() {
	}

	/**
	 * Sets only the name; phoneNum and pinYinName stay null and every flag stays false.
	 */
	public ContactPerson(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public boolean isHavesend() {
		return havesend;
	}

	public void setHavesend(boolean havesend) {
		this.havesend = havesend;
	}

	public boolean isRec() {
		return rec;
	}

	public void setRec(boolean rec) {
		this.rec = rec;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}

	public boolean isPerson() {
		return person;
	}

	public void setPerson(boolean person) {
		this.person = person;
	}
}
