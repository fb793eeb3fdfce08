/*
 * Holds one search suggestion word and an int number stored alongside it.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 搜索的联想词的实体类
 *
 */
public class SearchAssociate {
	
	/**
	 * 联想词
	 */
	private String associateWord;
	/**
	 * An int that reads 0 until set, and toString prints it together with the word.
	 */
	private int associateWordNum;
	public String getAssociateWord() {
		return associateWord;
	}
	public void setAssociateWord(String associateWord) {
		this.associateWord = associateWord;
	}
	public int getAssociateWordNum() {
		return associateWordNum;
	}
	public void setAssociateWordNum(int associateWordNum) {
		this.associateWordNum = associateWordNum;
	}
	@Override
	public String toString() {
		return "SearchAssociate [associateWord=" + associateWord
				+ ", associateWordNum=" + associateWordNum + "]";
	}
	
}
