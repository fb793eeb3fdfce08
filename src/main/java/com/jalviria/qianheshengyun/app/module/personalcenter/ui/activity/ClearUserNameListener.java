/*
 * Logs an analytics event and empties the name field. If the rename text watcher is attached to
 * that field, it then disables save and hides the clear icon.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class ClearUserNameListener implements View.OnClickListener {

	final ChangeUserNameActivity activity;

	ClearUserNameListener(ChangeUserNameActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent((Context) activity, "1491");
		activity.mUserNameEdit.setText("");

	}
}
