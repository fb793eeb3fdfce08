/*
 * Confirm button of the flash-sale dialog: it only dismisses mDialog and leaves MsgPushActivity
 * open.
 */
package com.jalviria.qianheshengyun.app.module.msg.ui.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MsgPushActivity activity;

    DialogDismissListener(MsgPushActivity msgPushActivity) {
        activity = msgPushActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mDialog != null)
            activity.mDialog.dismiss();
    }
}
