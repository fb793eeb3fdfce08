/*
 * Lets list pages report the server's date back to the host fragment. When that date is newer than
 * the selected date by one to seven days, one page per missing day is appended and the tabs are
 * refreshed. Any other gap produces a timeout toast, and an equal or unparsable date does nothing.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.DateStyle;

/**
 * 日期选中时的监听
 * @filename DateChangeListener.java
 * 
 */
class DateChangeListener implements TvLiveFragment.DateListener {

	private final TvLiveFragment fragment;

	DateChangeListener(TvLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateChanged(String date) {
		String strDate = DateUtils.formatDate(date,
				DateStyle.YYYY_MM_DD);
		String selectedDate = DateUtils.formatDate(fragment.selectedDate,DateStyle.YYYY_MM_DD);

		if (TextUtils.isEmpty(strDate) || TextUtils.isEmpty(selectedDate)
				|| strDate.equals(selectedDate))
			return;

		int offset = DateUtils.daysBetween(strDate, selectedDate);
		// Example: an offset of 2 advances selectedDate twice and appends two pages, each dated
		// with the value after its step.
		if (offset <= 0 || offset > 7) {
			ToastUtil.showToast(fragment.getActivity(),
					fragment.getString(R.string.tvLive_timeout_note));
			return;
		}

		// 逐日追加新的日期页面
		for (int i = 0; i < offset; i++) {
			fragment.selectedDate = DateUtils.addDays(fragment.selectedDate,
					1);
			fragment.pagerAdapter.addPage(
					fragment.createListFragment(DateUtils
							.toDateString(fragment.selectedDate)),
					fragment.selectedDate);
		}

		// 日期变化后刷新tab条
		if (fragment.tabStrip.getViewPager() != null) {
			fragment.tabStrip.refreshTabs();
		}
	}

	@Override
	public String getCurrentDate() {
		return DateUtils.formatDate(fragment.selectedDate,DateStyle.YYYY_MM_DD);
	}
}
