/*
 * Read-only order detail reply on top of BaseResponse. It carries consignee data, order code,
 * status and creation time, pay types, sea and split flags, delivery person and express number,
 * tracking and parcel lists, goods lines, activity details and remarks, invoice data, and the due,
 * freight and order amounts. Strings and lists are returned as stored, and none has a setter here.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

/**
 * 订单详情.
 */
public class OrderDetailResponseEntity extends BaseResponse {
	/**
	 * Tracking records as LogisticaMsgEntity entries; apiOrderKjtParcelResult separately lists
	 * TakeApartOrdersEntity entries.
	 */
	private List<LogisticaMsgEntity> apiHomeOrderTrackingListResult;
	private List<TakeApartOrdersEntity> apiOrderKjtParcelResult;
	private String consigneeAddress;
	private String consigneeName;
	private String consigneeTelephone;
	private String create_time;
	/**
	 * default_Pay_type and pay_type are separate fields with separate getters.
	 */
	private String default_Pay_type;
	private String failureTimeReminder;
	private String flagTheSea;
	private String idNumber;
	/**
	 * isSeparateOrder is a string flag; its accepted values are not defined in this class.
	 */
	private String isSeparateOrder;
	private String order_code;
	private String order_status;
	private String pay_type;
	/**
	 * tariffMoney is a string while due_money, freight and order_money are doubles, so comparing
	 * or summing them needs tariffMoney parsed first.
	 */
	private String tariffMoney;
	private String yc_delivergoods_user_name;
	private String yc_express_num;
	private List<OrderDetailGoodsInfoEntity> orderSellerList;
	private List<OrderDetailActivityEntity> orderActivityDetailsResult;
	private List<OrderDetailRemarkEntity> orderActivityRemarkDetailsResult;
	private InvoiceInformation invoiceInformation;
	/**
	 * Primitive doubles read 0.0 when never filled, so a missing freight looks the same as a
	 * freight of zero.
	 */
	private double due_money;
	private double freight;
	private double order_money;

	public List<LogisticaMsgEntity> getApiHomeOrderTrackingListResult() {
		return apiHomeOrderTrackingListResult;
	}

	public List<TakeApartOrdersEntity> getApiOrderKjtParcelResult() {
		return apiOrderKjtParcelResult;
	}

	public String getConsigneeAddress() {
		return consigneeAddress;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public String getConsigneeTelephone() {
		return consigneeTelephone;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDefault_Pay_type() {
		return default_Pay_type;
	}

	public String getFailureTimeReminder() {
		return failureTimeReminder;
	}

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getIsSeparateOrder() {
		return isSeparateOrder;
	}

	public String getOrder_code() {
		return order_code;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getTariffMoney() {
		return tariffMoney;
	}

	public String getYc_delivergoods_user_name() {
		return yc_delivergoods_user_name;
	}

	public String getYc_express_num() {
		return yc_express_num;
	}

	public List<OrderDetailGoodsInfoEntity> getOrderSellerList() {
		return orderSellerList;
	}

	public List<OrderDetailActivityEntity> getOrderActivityDetailsResult() {
		return orderActivityDetailsResult;
	}

	public List<OrderDetailRemarkEntity> getOrderActivityRemarkDetailsResult() {
		return orderActivityRemarkDetailsResult;
	}

	public InvoiceInformation getInvoiceInformation() {
		return invoiceInformation;
	}

	public double getDue_money() {
		return due_money;
	}

	public double getFreight() {
		return freight;
	}

	public double getOrder_money() {
		return order_money;
	}
}
