/*
 * BaseResponse carrying a list of Consignee addresses, returned as the stored list by its only
 * getter; it has no setter.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

/**
 * 内购员工的收货地址列表.
 */
public class ConsigneeInsideResult extends BaseResponse {
	private List<Consignee> apiFamilyConsigneeAddressSelectListResult;

	public List<Consignee> getApiFamilyConsigneeAddressSelectListResult() {
		return apiFamilyConsigneeAddressSelectListResult;
	}
}
