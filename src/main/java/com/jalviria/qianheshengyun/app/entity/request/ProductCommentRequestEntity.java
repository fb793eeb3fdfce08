/*
 * Review query for one product code, filtered by a grade type string and paged through a
 * PageOption offset and limit. It also carries the screen width as an int.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class ProductCommentRequestEntity {
	private String gradeType;
	private PageOption paging;
	private String productCode;
	private int screenWidth;

	public void setGradeType(String gradeType) {
		this.gradeType = gradeType;
	}

	public void setPaging(PageOption paging) {
		this.paging = paging;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}
}
