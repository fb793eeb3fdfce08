/*
 * Maps backend codes for order status, payment method and invoice type to display text. All three
 * share one lookup table filled once in a static block.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单状态、支付方式、发票类型编号与显示文字的转换
 */
public class OrderStateTransform {

	/**
	 * 订单状态编号
	 */
	public enum OrderStatus {
		DAI_FU_KUAN("4497153900010001"), // 待付款
		DENG_DAI_FA_HUO("4497153900010002"), // 待发货
		DENG_DAI_SHOU_HUO("4497153900010003"), // 待收货
		JIAO_YI_CHENG_GONG("4497153900010005"), // 交易成功
		GUAN_BI_JIAO_YI("4497153900010006"); // 交易关闭

		private final String code;

		OrderStatus(String code) {
			this.code = code;
		}

		/**
		 * Returns the code rather than the constant name. The static block keys the table by this
		 * value, and callers compare codes with it.
		 */
		@Override
		public String toString() {
			return code;
		}
	}

	/**
	 * One table holds all three code kinds, so a code must be unique across them to map
	 * unambiguously.
	 */
	private static final Map<String, String> TEXTS = new HashMap<String, String>();

	static {
		TEXTS.put(OrderStatus.DAI_FU_KUAN.toString(), "待付款");
		TEXTS.put(OrderStatus.DENG_DAI_FA_HUO.toString(), "待发货");
		TEXTS.put(OrderStatus.DENG_DAI_SHOU_HUO.toString(), "待收货");
		TEXTS.put(OrderStatus.JIAO_YI_CHENG_GONG.toString(), "交易成功");
		TEXTS.put(OrderStatus.GUAN_BI_JIAO_YI.toString(), "交易关闭");
		// 支付方式
		TEXTS.put("449716200001", "支付宝");
		// Two codes map to the same Alipay text, so the mapping cannot be reversed uniquely.
		TEXTS.put("449746280003", "支付宝");
		TEXTS.put("449746280005", "微信支付");
		TEXTS.put("449716200002", "货到付款");
		// 发票类型
		TEXTS.put("449746310001", "普通发票");
		TEXTS.put("449746310002", "增值税发票");
	}

	/**
	 * 订单状态、支付方式或发票类型编号对应的文字，未知编号返回""
	 */
	public static String getOrderStateText(String code) {
		String text = TEXTS.get(code);
		// Null and unknown codes both give "" instead of null, so the result can be set on a view
		// directly.
		return text == null ? "" : text;
	}
}
