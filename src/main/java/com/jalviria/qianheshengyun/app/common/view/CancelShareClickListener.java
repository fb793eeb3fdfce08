package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 取消。
 */
class CancelShareClickListener implements View.OnClickListener {

    final ShareDialog shareDialog;

    CancelShareClickListener(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    /**
     * Shares the dialog's animation for cancelling: a click on the cancel row rotates the cancel
     * icon and does nothing else itself.
     */
    public void onClick(View v) {
        this.shareDialog.rotateCancelImage();
    }
}
