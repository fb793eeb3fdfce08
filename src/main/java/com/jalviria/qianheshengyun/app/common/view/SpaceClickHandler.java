/*
 * Closes the layout's calendar popup by delegating to CalendarViewLayout.dismissPopup.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 点击月历下方空白处关闭月历
 */
class SpaceClickHandler implements View.OnClickListener {
	private final CalendarViewLayout layout;

	SpaceClickHandler(CalendarViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.dismissPopup();
	}
}
