/*
 * Dialog button that closes its dialog and then finishes the order confirmation activity, with no
 * further checks.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class ConfirmFinishClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    private final OrderConfirmActivity activity;

    ConfirmFinishClickListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Dismissing first keeps the dialog from outliving its finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
