/*
 * Receives the what = 1 message from FetchPushUrlTask on the thread this handler was created on.
 * It opens AdWebViewActivity with the carried URL, then finishes MsgPushActivity; every other
 * message is ignored.
 */
package com.jalviria.qianheshengyun.app.module.msg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;

class MsgPushHandler extends Handler {
    final MsgPushActivity activity;

    MsgPushHandler(MsgPushActivity msgPushActivity) {
        activity = msgPushActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // A missing "url" gives null, which is still passed on as the extra.
                String url = msg.getData().getString("url");
                Intent intent = new Intent(activity, AdWebViewActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
