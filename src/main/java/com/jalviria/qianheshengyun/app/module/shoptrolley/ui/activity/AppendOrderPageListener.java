/*
 * Handles the adapter's load-more callback, either ending paging when the last page is reached or
 * requesting the next page.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import app.utils.Logger;
import ui.adapter.LoadMoreAdapter;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.ProductMinatoSingle;

class AppendOrderPageListener implements LoadMoreAdapter.LoadMoreListener<ProductMinatoSingle> {

	final AppendOrderActivity activity;

	AppendOrderPageListener(AppendOrderActivity appendOrderActivity) {
		this.activity = appendOrderActivity;
	}

	@Override
	public void onLoadMore(LoadMoreAdapter<ProductMinatoSingle> adapter, int currentPage) {
		Logger.logDebug(activity.TAG, "- onNextPageRequest -");
		// currentPage comes from the adapter; equality with the stored total means no further
		// request is made.
		if (currentPage == activity.mTotalPageNum) {
			activity.mAdapter.setLoadTapNext();
		} else {
			AnalyticsUtil.onEvent(activity.getApplicationContext(), "1451");
			// The increment must precede requestAppendOrderData, which reads mPageNum when it
			// builds the request.
			activity.mPageNum++;
			activity.mAdapter.startLoading();
			activity.requestAppendOrderData();
		}
	}
}
