/*
 * Handles the Weibo row of the share sheet: it plays the cancel icon rotation, then has the share
 * controller post to SINA.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到新浪微博。
 */
class WeiboShareClickListener implements View.OnClickListener {

    final ShareDialog shareDialog;

    WeiboShareClickListener(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    public void onClick(View v) {
        this.shareDialog.rotateCancelImage();
        this.shareDialog.shareController.postShare(SHARE_MEDIA.SINA);
    }
}
