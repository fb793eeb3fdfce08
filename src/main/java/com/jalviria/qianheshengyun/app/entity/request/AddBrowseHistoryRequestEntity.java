/*
 * Request carrying a list of product codes to record as viewed. The list is set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import java.util.List;

public class AddBrowseHistoryRequestEntity {
	private List<String> productCodes;

	public void setProductCodes(List<String> productCodes) {
		this.productCodes = productCodes;
	}
}
