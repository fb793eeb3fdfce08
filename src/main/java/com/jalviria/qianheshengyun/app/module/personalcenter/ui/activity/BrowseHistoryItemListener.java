/*
 * Opens the product detail for a tapped browse-history row after logging event 1040.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class BrowseHistoryItemListener implements AdapterView.OnItemClickListener {
	final BrowseHistoryActivity owner;

    BrowseHistoryItemListener(BrowseHistoryActivity activity) {
    	owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1040");// 跳转到商品详情
		// position indexes mDataList directly, so list-view positions must match list indexes; an
		// offset such as a header row would pick the wrong item or go out of range.
		owner.goToProductDetial(owner.mDataList.get(position));
	}
}
