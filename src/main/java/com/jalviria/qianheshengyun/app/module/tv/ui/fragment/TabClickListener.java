/*
 * Reacts to a click on a tab by logging analytics event 1005. When the tapped page holds the
 * host's current date and is not yet marked for refresh, it marks the page and calls its
 * onRefresh.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.entity.DateStyle;

/**
 * 设置tab的点击回调
 * @filename TabClickListener.java
 * 
 */
class TabClickListener implements PagerSlidingTabStrip.TabClickCallback{

	private final TvLiveFragment fragment;

	TabClickListener(TvLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabClick(int position, View v) {
		
		AnalyticsUtil.onEvent((Context) this.fragment.getActivity(), "1005");
		
		TvLiveListFragment fragment = (TvLiveListFragment) this.fragment.pagerAdapter.getItem(position);
		// Both dates are compared as YYYY_MM_DD text, because the page keeps its date as the raw
		// argument string.
		if (this.fragment.dateListener != null && fragment != null) {
			String currentDate = this.fragment.dateListener.getCurrentDate();
			String date = fragment.getDate();
			date = DateUtils.formatDate(date, DateStyle.YYYY_MM_DD);
			if(!TextUtils.isEmpty(currentDate)
					&& currentDate.equals(date) 
					&& !fragment.isNeedsRefresh()){
				//更新当前该tab的fragment
				fragment.setNeedsRefresh(true);
				fragment.onRefresh();
			}
		} 
	}
}
