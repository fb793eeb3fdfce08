/*
 * Serializable value object that says where to navigate after startup. type holds one of the
 * *_TYPE codes, value holds the target (for HOME_TYPE, one of the *_VALUE tab codes), and from
 * tags the source. Being Serializable lets it travel as an Intent extra.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import java.io.Serializable;

public class JumpRules implements Serializable {
	
	public static final int WAP_TYPE = 1;
	public static final int PRODUCT_TYPE = 2;
	public static final int SEARCH_KEY_TYPE = 3;
	public static final int SEARCH_SORT_TYPE = 4;
	public static final int HOME_TYPE = 5;
	public static final int COUPON_TYPE = 6;
	public static final int WGS_TYPE = 7;
	
	public static final String HOME_VALUE = "0";
	public static final String CLASSIFY_VALUE = "1";
	public static final String SHOPINGCAR_VALUE = "2";
	public static final String USERCENTER_VALUE = "3";
	
	
	private static final long serialVersionUID = 1946733960582104061L;
	public int type;
	public String value;
	public String from;
	
	@Override
	public String toString(){
		return "JumpRules [type="+type + ", value="+value + ", from="+from+"]";
	}

}
