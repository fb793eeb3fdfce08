package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;
import android.widget.AdapterView;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * 点击月历中的一天：选中日期栏里的同一天并关闭月历
 */
class DayItemClickHandler implements AdapterView.OnItemClickListener {
	private final CalendarViewLayout layout;

	DayItemClickHandler(CalendarViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Date date = (Date) parent.getItemAtPosition(position);
		if (date == null) {
			return;
		}
		layout.selectDate(new DateTime(date));
		layout.dismissPopup();
	}
}
