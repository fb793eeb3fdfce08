package com.jalviria.qianheshengyun.app.entity.response;

public class ExchangeCouponExplain extends BaseResponse {
	public String pic;      //  String  图片地址
	public String title;    //  String  标题
	public String description; // String   描述
	/**
	 * isUse is text, and only "1" is documented as enabled.
	 */
	public String isUse;    //  String  是否启用   1：  启用
	
}
