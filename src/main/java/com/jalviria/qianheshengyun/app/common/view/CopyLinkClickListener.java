/*
 * Handles the copy-link row of the share sheet: it plays the cancel icon rotation, then asks the
 * share controller to copy the link.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 复制链接。
 */
class CopyLinkClickListener implements View.OnClickListener {

    final ShareDialog shareDialog;

    CopyLinkClickListener(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    public void onClick(View v) {
        this.shareDialog.rotateCancelImage();
        this.shareDialog.shareController.copyLink();
    }
}
