/*
 * Records analytics event "1364" and dismisses the dialog without leaving the page. It mirrors
 * LogDismissAndFinishListener, which logs "1363" and also finishes the activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class LogDismissListener implements View.OnClickListener {
    final OrderConfirmActivity activity;
    private final CustomDialog dialog;

    LogDismissListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1364");
        dialog.dismiss();
    }
}
