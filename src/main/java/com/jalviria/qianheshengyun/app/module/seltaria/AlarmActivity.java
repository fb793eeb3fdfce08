/*
 * Shows a dialog on creation with one message and only a cancel button, whose listener is given
 * this activity.
 */
package com.jalviria.qianheshengyun.app.module.seltaria;

import android.app.Activity;
import android.os.Bundle;

import dialog.AlertDialogBuilder;

public class AlarmActivity extends Activity{
	
	private AlertDialogBuilder mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDialog = new AlertDialogBuilder(this, null, true);
		mDialog.setMessage("抢购商品即将开始");
		mDialog.setNegativeButton("取消", new CancelClickListener(this)).show();

	}
}
