/*
 * Closes the area picker on a tap by hiding the view's root, without clearing the current
 * selection.
 */
package com.jalviria.qianheshengyun.app.common.view.selectarea;

import android.view.View;

/** 选择区域关闭事件 */
class AreaCloseClickListener implements View.OnClickListener {
	final SelectAreaView view;

	AreaCloseClickListener(SelectAreaView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.rootView.setVisibility(View.GONE);
	}
}
