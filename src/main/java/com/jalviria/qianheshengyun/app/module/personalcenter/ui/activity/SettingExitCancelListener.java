/*
 * Cancel button of the logout dialog: dismisses the dialog stored in SettingActivity.mDialog,
 * reaching it through the SettingExitListener that created this listener.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

class SettingExitCancelListener implements View.OnClickListener {
	final SettingExitListener owner;

	SettingExitCancelListener(SettingExitListener settingExitListener) {
		owner = settingExitListener;
	}

	@Override
	public void onClick(View arg0) {
		owner.owner.mDialog.dismiss();
	}
}
