/*
 * Opens the month calendar as a popup anchored on the layout's positionView, then starts the
 * layout's alpha animation on spaceView.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 点击月份：在日期栏下弹出月历
 */
class MonthClickHandler implements View.OnClickListener {
	private final CalendarViewLayout layout;

	MonthClickHandler(CalendarViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.showPopup(layout.positionView, layout.calendarContent);
		layout.animateAlpha(layout.spaceView, 0, 1, 50, 200);
	}
}
