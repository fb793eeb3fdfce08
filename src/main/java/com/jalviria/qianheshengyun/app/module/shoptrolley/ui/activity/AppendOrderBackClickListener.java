/*
 * Logs an analytics event and then closes the append-order screen.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class AppendOrderBackClickListener implements View.OnClickListener {

	final AppendOrderActivity activity;

	AppendOrderBackClickListener(AppendOrderActivity appendOrderActivity) {
		this.activity = appendOrderActivity;
	}

	@Override
	public void onClick(View view) {
		AnalyticsUtil.onEvent(activity.getApplicationContext(), "1452");
		// Finishing returns the user to whichever screen launched this one.
		activity.finish();
	}
}
