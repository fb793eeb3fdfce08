/*
 * Ends the fragment's loading display on the main message path and clears loadingAnimation, so the
 * next load starts with no animation held.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles message 1 from StopAnimationTask: stops the frame animation and hides the loading view.
 */
class MessageHandler extends Handler {

    final OrderDailogFragment fragment;

    MessageHandler(OrderDailogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1) {
            ((AnimationDrawable) fragment.loadingImage.getBackground()).stop();
            fragment.loadingView.setVisibility(View.GONE);
            fragment.loadingAnimation = null;
        }
    }
}
