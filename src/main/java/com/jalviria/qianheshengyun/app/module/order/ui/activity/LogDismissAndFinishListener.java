/*
 * Records analytics event "1363" with the application context, then dismisses the dialog and
 * finishes the order confirm activity. The event is recorded before the page closes.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class LogDismissAndFinishListener implements View.OnClickListener {
    final OrderConfirmActivity activity;
    private final CustomDialog dialog;

    LogDismissAndFinishListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1363");
        dialog.dismiss();
        activity.finish();
    }
}
