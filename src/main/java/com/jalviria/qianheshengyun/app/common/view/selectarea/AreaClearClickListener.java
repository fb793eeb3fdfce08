/*
 * Handles a tap on the top area text: steps the adapter back one level, then redraws that text.
 */
package com.jalviria.qianheshengyun.app.common.view.selectarea;

import android.view.View;

/** 点击顶部地区文字时返回上一级 */
class AreaClearClickListener implements View.OnClickListener {
	final SelectAreaView view;

	AreaClearClickListener(SelectAreaView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.adapter.goBack();
		view.refreshAreaText();
	}
}
