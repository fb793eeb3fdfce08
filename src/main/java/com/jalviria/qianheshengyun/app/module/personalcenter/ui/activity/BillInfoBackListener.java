/*
 * Back button of BillInfoActivity: logs analytics event 1140 against the application context, then
 * finishes the activity, so the event is sent before the screen closes.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class BillInfoBackListener implements View.OnClickListener {
	final BillInfoActivity owner;

    BillInfoBackListener(BillInfoActivity activity) {
    	owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1140");// 返回
        owner.finish();
	}

}
