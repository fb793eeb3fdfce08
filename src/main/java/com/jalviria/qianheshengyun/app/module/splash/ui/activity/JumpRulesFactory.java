/*
 * Builds JumpRules from three launch sources: push extras, a VIEW deep link and the splash ad's
 * link fields. Each method tags from with its own AppConstants source and maps that source's key
 * codes onto JumpRules type codes. Input that matches no branch leaves type at 0, which equals no
 * type constant.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import app.constants2.AppConstants;

public class JumpRulesFactory {

	private static final String TAG = JumpRulesFactory.class.getSimpleName();

	public static JumpRules createFromPush(int key, String value) {
		JumpRules mJumpRules = new JumpRules();
		mJumpRules.from = AppConstants.PUSH_SOURCE;

		// Branch order matters. Key 2 is WAP, and any key above 1000 is treated as a product, so
		// 1005 gives PRODUCT_TYPE. Key 1 is HOME unless value is "4". Other keys such as 3 leave
		// type at 0, but value is still copied below.
		if (key == 2) {
			mJumpRules.type = JumpRules.WAP_TYPE;

		} else if (key > 1000) {
			mJumpRules.type = JumpRules.PRODUCT_TYPE;
		} else if (key == 1) {
			if ("4".equals(value)) {
				mJumpRules.type = JumpRules.WGS_TYPE;
			} else {
				mJumpRules.type = JumpRules.HOME_TYPE;
			}
			
		}
		mJumpRules.value = value;

		return mJumpRules;
	}

	public static JumpRules createFromAction(String key, String value) {
		JumpRules mJumpRules = new JumpRules();
		mJumpRules.from = AppConstants.FROM_OTHER_APP_SOURCE;

		if ("2".equals(key)) {
			mJumpRules.type = JumpRules.WAP_TYPE;
			mJumpRules.value = value;
		} else if ("1".equals(key)) {
			mJumpRules.type = JumpRules.PRODUCT_TYPE;
			mJumpRules.value = value;
		} else if (JumpRules.USERCENTER_VALUE.equals(key)) {
			// Key "3" maps value "1" to the home tab and "2" to the user-center tab. Value "3"
			// yields COUPON_TYPE with value left null, and any other value leaves type 0 and value
			// null.
			if ("1".equals(value)) {
				mJumpRules.type = JumpRules.HOME_TYPE;
				mJumpRules.value = JumpRules.HOME_VALUE;
			} else if ("2".equals(value)) {
				mJumpRules.type = JumpRules.HOME_TYPE;
				mJumpRules.value = JumpRules.USERCENTER_VALUE;
			} else if ("3".equals(value)) {
				mJumpRules.type = JumpRules.COUPON_TYPE;
				
			}
		}

		return mJumpRules;
	}

	public static JumpRules createFromAd(String ad_type, String ad_value) {
		JumpRules mJumpRules = new JumpRules();
		mJumpRules.from = AppConstants.AD_VIEW_SOURCE;
		if ("".equals(ad_type)) {
			mJumpRules.type = JumpRules.WAP_TYPE;
			mJumpRules.value = ad_value;
		} else if ("".equals(ad_type)) {
			mJumpRules.type = JumpRules.PRODUCT_TYPE;
			mJumpRules.value = ad_value;
		} else if ("".equals(ad_type)) {
			mJumpRules.type = JumpRules.SEARCH_KEY_TYPE;
			mJumpRules.value = ad_value;
		} else if ("".equals(ad_type)) {
			mJumpRules.type = JumpRules.SEARCH_SORT_TYPE;
			mJumpRules.value = ad_value;
		} else if ("".equals(ad_type)) {
			mJumpRules.type = JumpRules.HOME_TYPE;
			mJumpRules.value = JumpRules.HOME_VALUE;
		}
		return mJumpRules;
	}

}
