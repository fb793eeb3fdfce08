/*
 * Handler over AdWebViewActivity's loading views; a message with what 1 turns the loading screen
 * into the content screen.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class FlashHandler extends Handler
{
    final AdWebViewActivity activity;

    FlashHandler(AdWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Only code 1 is handled. The background must be an AnimationDrawable, otherwise the
            // cast fails. Nulling animationDrawable drops the finished animation.
            case 1:
                // 停止加载动画并显示内容
                ((AnimationDrawable) activity.mAniImageView.getBackground()).stop();
                // Hiding the loading view and then showing mRefreshView leaves only the content
                // visible once this runs.
                activity.mLoadingView.setVisibility(View.GONE);
                activity.mRefreshView.setVisibility(View.VISIBLE);
                activity.animationDrawable = null;
                break;
            default:
                break;
        }
    }
}
