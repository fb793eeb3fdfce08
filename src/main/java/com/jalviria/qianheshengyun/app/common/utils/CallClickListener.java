/*
 * Click handler for a dialog's call button: it logs the given analytics event, places a call to
 * the stored service number through the routing bus, then dismisses the dialog.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import routing.IntentBus;
import routing.RoutedIntent;
import ui.dialog.CustomDialog;

/**
 * <p>文件描述：当用户点击拨打按钮时，发送的事件的对话框监听器</p>
 */
class CallClickListener implements View.OnClickListener{

    private final Context context;
    private final String eventTag;
    private final CustomDialog dialog;

    CallClickListener(Context context, String eventTag, CustomDialog dialog) {
        this.context = context;
        this.eventTag = eventTag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 统计事件
        AnalyticsUtil.onEvent(context, eventTag);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PrefsStore.getServicePhone(context)));
        // The route is tagged with the context's class name, and ACTION_CALL places the call
        // directly instead of opening the dialer.
        RoutedIntent rIntent = new RoutedIntent(context.getClass().getName(), intent, null);
        IntentBus.getInstance().startRoute(context, rIntent);
        dialog.dismiss();
    }
}
