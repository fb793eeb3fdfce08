/*
 * Data holder for one tag: the title and background resource shown by TagView, plus the type id
 * and code that build its key fragment. tagTypeName has a setter but no getter.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

/**
 * TagListView中一个标签的数据。规格标签用tagTypeId和code组成SKU键值里的一段"tagTypeId=code"。
 */
public class Tag {

	private String title;
	private int backgroundResId;
	private String tagTypeName;
	private String tagTypeId;
	private String code;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setTagTypeName(String tagTypeName) {
		this.tagTypeName = tagTypeName;
	}

	public String getTagTypeId() {
		return tagTypeId;
	}

	public void setTagTypeId(String tagTypeId) {
		this.tagTypeId = tagTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return "tagTypeId=code"，与SKU的keyValue中的一段相同
	 */
	public String getKeyValue() {
		// Example: type id 12 and code 5 give 12=5. A null part is concatenated as the text null.
		return tagTypeId + "=" + code;
	}

}
