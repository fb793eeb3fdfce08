/*
 * Click handler for a dialog's cancel button: it logs the given analytics event against the
 * context and then dismisses the dialog, with no other effect.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.view.View;

import ui.dialog.CustomDialog;

/**
 * <p>文件描述：当用户点击取消按钮时，发送的事件对话框监听器</p>
 */
class CancelClickListener implements View.OnClickListener{

    private final Context context;
    private final String eventTag;
    private final CustomDialog dialog;

    CancelClickListener(Context context, String eventTag, CustomDialog dialog) {
        this.context = context;
        this.eventTag = eventTag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 统计事件
        AnalyticsUtil.onEvent(context, eventTag);
        dialog.dismiss();
    }
}
