/*
 * Read-only SKU record: a code, a keyValue string, an int maximum purchase count, and a list of
 * ActivitySell entries, each carrying an activity name and a remark.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.ActivitySell;

import java.io.Serializable;
import java.util.List;

/**
 * 商品 SKU 信息.
 */
public class ProductSkuInfoForApi implements Serializable {
	private static final long serialVersionUID = 1L;

	private String keyValue;
	private String skuCode;
	private int skuMaxBuy;
	private List<ActivitySell> activityInfo;

	public String getKeyValue() {
		return keyValue;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public int getSkuMaxBuy() {
		return skuMaxBuy;
	}

	public List<ActivitySell> getActivityInfo() {
		return activityInfo;
	}
}
