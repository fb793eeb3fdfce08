/*
 * Keeps PayListActivity.payType in step with the radio group and logs one analytics event per
 * choice. It also fires when code calls setChecked, and it turns either Alipay code into
 * 449746280003.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import android.widget.RadioGroup;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

 class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final PayListActivity activity;

	PayTypeCheckedListener(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves payType unchanged.
		switch (checkedId) {
		case R.id.rb_paylist_zhifupay:			
			activity.payType = "449746280003";
			AnalyticsUtil.onEvent(activity, "1399");
			break;
		case R.id.rb_paylist_wechatpay:			
			activity.payType = "449746280005";
			AnalyticsUtil.onEvent(activity, "1400");
			break;
		default:
			break;
		}

	}

}
