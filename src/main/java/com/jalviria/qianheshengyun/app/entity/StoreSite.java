/*
 * Response listing provinces, each with its cities, on top of the inherited result code and
 * message.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

/**
 * 门店站点: 省份列表.
 */
public class StoreSite extends BaseResponse {
	private List<Province> list;

	public List<Province> getList() {
		return list;
	}
}
