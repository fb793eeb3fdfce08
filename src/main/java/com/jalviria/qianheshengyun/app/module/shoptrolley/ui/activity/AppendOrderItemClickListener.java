/*
 * Opens the product detail page for the tapped row after logging an analytics event.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class AppendOrderItemClickListener implements AdapterView.OnItemClickListener {

	final AppendOrderActivity activity;

	AppendOrderItemClickListener(AppendOrderActivity appendOrderActivity) {
		this.activity = appendOrderActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row cannot trigger this listener because it was added with isSelectable
		// false, so only product rows reach it.
		AnalyticsUtil.onEvent(activity.getApplicationContext(), "1450");
		// position - 1 skips the list header view
		activity.goToProductDetailPage(activity.mDataList.get(position - 1).getProcuctCode());
	}
}
