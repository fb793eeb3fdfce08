/*
 * Turns a touch on the letter bar into a letter by dividing the touch position by the height of
 * one letter cell. It shows that letter in tv_show and jumps the list to the letter's position
 * taken from contacts.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引栏：按下或滑动时显示所指字母，并把列表滚到该字母的标题行
 */
class IndexBarTouchListener implements View.OnTouchListener {
	private final ContactPersonActivity activity;

	IndexBarTouchListener(ContactPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With a cell height of 20, y = 45 gives index 2. The cast truncates toward zero, so a
		// touch just above the bar still gives 0.
		int index = (int) (event.getY() / activity.height);
		if (index >= 0 && index < activity.indexStr.length) {
			String letter = activity.indexStr[index];
			activity.tv_show.setVisibility(View.VISIBLE);
			activity.tv_show.setText(letter);
			if (activity.contacts != null && activity.contacts.containsKey(letter)) {
				activity.listView.setSelection(activity.contacts.get(letter));
			}
		}
		// The letter hides on release, even when the finger has left the bar.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.tv_show.setVisibility(View.GONE);
		}
		// Returning true keeps the later move and up events coming to this listener.
		return true;
	}
}
