/*
 * Animation listener tied to one ShareDialog. It ignores start and repeat, and dismisses the
 * dialog when the animation ends.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.animation.Animation;

/**
 * 取消图标旋转结束后关闭分享弹窗。
 */
class CancelImageAnimationListener implements Animation.AnimationListener {

    final ShareDialog shareDialog;

    CancelImageAnimationListener(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called at the end, so dismissal waits for the full animation to play.
        this.shareDialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
