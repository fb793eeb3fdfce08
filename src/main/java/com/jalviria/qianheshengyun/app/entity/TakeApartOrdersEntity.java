/*
 * Wraps the product lines of a split order together with a status string, and both can be written
 * with Java serialization. Getters, setters and a toString that prints both are the only members.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

public class TakeApartOrdersEntity implements Serializable{
	private static final long serialVersionUID = 5898121466226412317L;
	
	private List<TakeApartOrdersCommodityEntity> apiOrderKjtDetailsList;
	/**
	 * The field has no initializer, so it is null until setLocalStatus runs, and no method here
	 * checks its value against the listed states.
	 */
	private String localStatus;//默认是couldPayment
	//couldPayment->可支付   ,keepInsured->保全中   ,vigilant->观察中
	public List<TakeApartOrdersCommodityEntity> getApiOrderKjtDetailsList() {
		return apiOrderKjtDetailsList;
	}
	public void setApiOrderKjtDetailsList(
			List<TakeApartOrdersCommodityEntity> apiOrderKjtDetailsList) {
		this.apiOrderKjtDetailsList = apiOrderKjtDetailsList;
	}
	public String getLocalStatus() {
		return localStatus;
	}
	public void setLocalStatus(String localStatus) {
		this.localStatus = localStatus;
	}
	@Override
	public String toString() {
		return "TakeApartOrdersEntity [apiOrderKjtDetailsList="
				+ apiOrderKjtDetailsList + ", localStatus=" + localStatus
				+ "]";
	} 
	
	
}
