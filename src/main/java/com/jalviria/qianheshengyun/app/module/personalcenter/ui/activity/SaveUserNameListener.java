/*
 * Save button of the rename screen. It logs an analytics event and closes the keyboard, then sends
 * the rename request only when checkUserName passes.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class SaveUserNameListener implements View.OnClickListener {

	final ChangeUserNameActivity activity;

	SaveUserNameListener(ChangeUserNameActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent((Context) activity, "1492");
		activity.closeKeyboard();
		if (activity.checkUserName()) {
			activity.sendReuqest();
		}
	}
}
