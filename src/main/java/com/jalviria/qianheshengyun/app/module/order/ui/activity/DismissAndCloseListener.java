/*
 * Dialog button handler on the order confirm page that dismisses the dialog and then finishes the
 * activity, so the user leaves the page.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class DismissAndCloseListener implements View.OnClickListener {
    final OrderConfirmActivity activity;
    private final CustomDialog dialog;

    DismissAndCloseListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
