/*
 * Opens the rename screen from the account page after logging an analytics event. It passes the
 * current username under the "username" key and waits for a result under request code 209; the
 * rename callback sets that result with RESULT_OK.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class ChangeUserNameEntryListener implements View.OnClickListener {

	final MyAccountActivity activity;

	ChangeUserNameEntryListener(MyAccountActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {

		AnalyticsUtil.onEvent((Context) activity, "1490");
		Intent intent = new Intent(activity, ChangeUserNameActivity.class);
		intent.putExtra("username", activity.username);
		activity.startActivityForResult(intent, 209);

	}
}
