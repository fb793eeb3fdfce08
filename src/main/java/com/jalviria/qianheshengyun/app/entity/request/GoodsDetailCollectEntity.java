/*
 * Request that applies one operateType string to a list of product codes at once. Both fields are
 * set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import java.util.List;

public class GoodsDetailCollectEntity {
	private String operateType;
	private List<String> productCode;

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public void setProductCode(List<String> productCode) {
		this.productCode = productCode;
	}
}
