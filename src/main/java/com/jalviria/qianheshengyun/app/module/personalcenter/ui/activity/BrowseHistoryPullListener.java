/*
 * Connects PullDownView gestures to BrowseHistoryActivity's history request. A refresh logs 1413
 * and resets pageNum to 1; a load-more logs 1414 and keeps the current pageNum.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;

class BrowseHistoryPullListener implements PullDownView.OnPullDownListener {
	final BrowseHistoryActivity owner;

    BrowseHistoryPullListener(BrowseHistoryActivity activity) {
    	owner = activity;
	}

	@Override
	public void onRefresh() {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1413");
		// With pageNum at 1, the load callback replaces the list instead of appending to it.
		owner.pageNum = 1;
		owner.requestHistoryList();
	}

	@Override
	public void onLoadMoreRequest() {
		AnalyticsUtil.onEvent(owner.getApplicationContext(), "1414");
		owner.requestHistoryList();
	}
}
