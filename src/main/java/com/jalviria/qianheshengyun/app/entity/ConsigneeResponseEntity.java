/*
 * BaseResponse with a list of Consignee entries under the field name adress.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

public class ConsigneeResponseEntity extends BaseResponse {
	private List<Consignee> adress;

	public List<Consignee> getAdress() {
		return adress;
	}
}
