/*
 * Identifies one SKU line for a request: product, area and SKU codes, plus a quantity held as a
 * string. Only product_code can be read back; the other three fields are set-only.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class SkuCodeEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String product_code;
	private String area_code;
	private String sku_code;
	private String sku_num;

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}

	public void setSku_num(String sku_num) {
		this.sku_num = sku_num;
	}
}
