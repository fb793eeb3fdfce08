/*
 * Shows a dialog on creation whose single button, labelled with the cancel text, opens the flash
 * sale screen and closes this activity through AlarmToSeltaRiaClickListener.
 */
package com.jalviria.qianheshengyun.app.module.seltaria.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import ui.dialog.CustomDialog;

public class AlarmActivity extends Activity {
    private CustomDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new CustomDialog(AlarmActivity.this, null, true);
        mDialog.setTitle("抢购商品即将开始");
        mDialog.setConfirmButton("取消", new AlarmToSeltaRiaClickListener(this)).show();
    }
}
