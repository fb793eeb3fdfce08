/*
 * Closes a dialog on the order detail screen after reporting an analytics event, without sending
 * any request.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class OrderDetailDismissClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final CustomDialog dialog;

    OrderDetailDismissClickListener(OrderDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Like several other detail-screen listeners, it reports through the application context.
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1423");
        dialog.dismiss();
    }
}
