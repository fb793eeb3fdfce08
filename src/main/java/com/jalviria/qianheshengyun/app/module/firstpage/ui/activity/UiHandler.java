/*
 * Runs header and toast updates for AdWebViewActivity on the handler's thread.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;

/**
 * 刷新分享按钮，提示闪购提醒的开启与关闭
 */
class UiHandler extends Handler
{
    final AdWebViewActivity activity;

    UiHandler(AdWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // 0 refreshes the title and share setup, 1 and 2 show the flash-sale alarm on and off
        // toasts, and other codes are ignored.
        switch (msg.what)
        {
            case 0:
                // mTiltl is read when the message is handled, so the title shown is whatever was
                // set last before that.
                activity.setHeadTiltil(R.id.ads, 0, activity.mTiltl, activity);
                activity.initShare();
                break;
            case 1:
                // Uses the application context for the toast rather than the activity, so the
                // toast does not depend on the activity still being open.
                ToastUtil.showRes(activity.getApplicationContext(), R.string.flash_sales_notice_alarm_open);
                break;
            case 2:
                ToastUtil.showRes(activity.getApplicationContext(), R.string.flash_sales_notice_alarm_close);
                break;
            default:
                break;
        }
    }
};
