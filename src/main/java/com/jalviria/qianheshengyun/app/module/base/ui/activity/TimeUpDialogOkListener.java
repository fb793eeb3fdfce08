/*
 * Confirm button of the time-up dialog, which only dismisses BaseActivity's current mDialog.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.view.View;

class TimeUpDialogOkListener implements View.OnClickListener {
    TimeUpDialogOkListener(BaseActivity activity) {
        owner = activity;
    }

    final BaseActivity owner;

    @Override
    public void onClick(View v) {
        owner.mDialog.dismiss();
    }
}
