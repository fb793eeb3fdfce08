/*
 * Confirm button of the logout dialog: starts the logout request through SettingActivity, then
 * dismisses the dialog held in mDialog.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

class SettingExitSureListener implements View.OnClickListener {
	final SettingExitListener owner;

	SettingExitSureListener(SettingExitListener settingExitListener) {
		owner = settingExitListener;
	}

	@Override
	public void onClick(View arg0) {
		owner.owner.sendExitRequest();
		owner.owner.mDialog.dismiss();
	}
}
