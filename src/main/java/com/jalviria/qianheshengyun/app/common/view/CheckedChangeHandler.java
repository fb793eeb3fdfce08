/*
 * Passes the DateTime stored as the checked radio button's tag to the layout's callback as a Date.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.widget.RadioGroup;

import org.joda.time.DateTime;

/**
 * 选中某一天时把日期交给回调
 */
class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
	private final CalendarViewLayout layout;

	CheckedChangeHandler(CalendarViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tag must be a DateTime or null; any other type fails this cast. A null tag or a
		// missing callback means no notification.
		DateTime day = (DateTime) group.findViewById(checkedId).getTag();
		if (layout.callback != null && day != null) {
			layout.callback.onDateSelected(day.toDate());
		}
	}
}
