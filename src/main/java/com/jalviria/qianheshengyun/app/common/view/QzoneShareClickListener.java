/*
 * Handles the QQ Zone row of the share sheet: it plays the cancel icon rotation, then has the
 * share controller post to QZONE.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到 QQ 空间。
 */
class QzoneShareClickListener implements View.OnClickListener {

    final ShareDialog shareDialog;

    QzoneShareClickListener(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    public void onClick(View v) {
        this.shareDialog.rotateCancelImage();
        this.shareDialog.shareController.postShare(SHARE_MEDIA.QZONE);
    }
}
