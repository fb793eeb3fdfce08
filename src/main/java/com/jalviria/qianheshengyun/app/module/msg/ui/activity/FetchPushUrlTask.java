/*
 * Runs on a worker thread started by MsgPushActivity and reads the flash-sale URL from file. When
 * the file gives null it uses AppConstants.todaySalesUrl, then posts the URL to the activity's
 * handler so the main thread opens it.
 */
package com.jalviria.qianheshengyun.app.module.msg.ui.activity;

import android.os.Bundle;
import android.os.Message;

import app.constants2.AppConstants;

import com.jalviria.qianheshengyun.app.common.utils.FileUtil;

class FetchPushUrlTask implements Runnable {

    final MsgPushActivity activity;

    FetchPushUrlTask(MsgPushActivity msgPushActivity) {
        activity = msgPushActivity;
    }

    @Override
    public void run() {
        String url = FileUtil.readFlashSaleFile();
        if (url == null) {
            url = AppConstants.todaySalesUrl;
        }
        Message msg = new Message();
        // what = 1 is the only case MsgPushHandler acts on.
        msg.what = 1;
        Bundle b = new Bundle();
        b.putString("url", url);
        msg.setData(b);
        activity.handler.sendMessage(msg);
    }
}
