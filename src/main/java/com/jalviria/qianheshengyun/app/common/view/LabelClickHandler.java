/*
 * Handles a tap on one of three month labels of a CalendarViewLayout by showing the matching month
 * in its calendar and repainting all three labels so only the tapped one uses the scheme colour.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;

/**
 * 点击月份标签：0 上月，1 上上月，2 本月；月历切到该月并突出该标签
 */
class LabelClickHandler implements View.OnClickListener {
	private final CalendarViewLayout layout;
	private final int index;

	LabelClickHandler(CalendarViewLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Index 0 gives 1 month back, 1 gives 2 and 2 gives 0, so tapping index 1 shows today
		// minus two months.
		int monthsBack = index == 2 ? 0 : index + 1;
		layout.calendarView.showMonth(layout.today.minusMonths(monthsBack));
		int gray = -7829368;
		int selected = layout.getResources().getColor(R.color.color_global_colorscheme);
		layout.setMonthBackgrounds(index == 0 ? selected : gray, index == 1 ? selected : gray, index == 2 ? selected : gray);
	}
}
