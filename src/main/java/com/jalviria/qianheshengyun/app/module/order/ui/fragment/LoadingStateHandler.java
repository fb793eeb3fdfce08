/*
 * Handler that ends the order list's loading animation. Message 1, sent by LoadingHideTask, stops
 * the frame animation, hides the loading view and drops the fragment's animation reference; other
 * message codes are ignored.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadingStateHandler extends Handler {
    
    final OrderListFragment fragment;
    
    LoadingStateHandler(OrderListFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((AnimationDrawable) fragment.loadingImage.getBackground()).stop();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.loadingAnimation = null;
                break;
            default:
                break;
        }
    };
}
