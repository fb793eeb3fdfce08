/*
 * Read-only confirm-page reply on top of BaseResponse: coupons and how many are usable, orders,
 * goods info, discounts and their remarks, invoice options, address information, pay type, prompt
 * text, and cost and pay amounts.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.responseentity.AddressInformationResponseEntity;

import java.util.List;

/**
 * 订单确认页数据.
 */
public class OrderConfrimResponseEntity extends BaseResponse {
	private String billRemark;
	/**
	 * Kept apart from coupons; nothing here ties it to coupons.size(), so the two may differ.
	 */
	private int couponAbleNum;
	private List<CouponInfoEntity> coupons;
	private String isVerifyIdNumber;
	private List<OrderSort> orders;
	private String pay_type;
	private String prompt;
	private List<SkuGoodsInfoEntity> resultGoodsInfo;
	/**
	 * sent_money is a string while cost_money and pay_money are doubles, so combining them needs
	 * parsing.
	 */
	private String sent_money;
	private String sourceFlag;
	private List<String> bills;
	private List<OrderConfirmDiscountEntity> disList;
	private List<String> disRemarks;
	private AddressInformationResponseEntity information;
	/**
	 * Doubles read 0.0 when absent, so a missing amount looks the same as zero.
	 */
	private double cost_money;
	private double pay_money;

	public String getBillRemark() {
		return billRemark;
	}

	public int getCouponAbleNum() {
		return couponAbleNum;
	}

	public List<CouponInfoEntity> getCoupons() {
		return coupons;
	}

	public String getIsVerifyIdNumber() {
		return isVerifyIdNumber;
	}

	public List<OrderSort> getOrders() {
		return orders;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getPrompt() {
		return prompt;
	}

	public List<SkuGoodsInfoEntity> getResultGoodsInfo() {
		return resultGoodsInfo;
	}

	public String getSent_money() {
		return sent_money;
	}

	public String getSourceFlag() {
		return sourceFlag;
	}

	public List<String> getBills() {
		return bills;
	}

	public List<OrderConfirmDiscountEntity> getDisList() {
		return disList;
	}

	public List<String> getDisRemarks() {
		return disRemarks;
	}

	public AddressInformationResponseEntity getInformation() {
		return information;
	}

	public double getCost_money() {
		return cost_money;
	}

	public double getPay_money() {
		return pay_money;
	}
}
