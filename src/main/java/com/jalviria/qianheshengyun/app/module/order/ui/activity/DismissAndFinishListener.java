/*
 * When its button is clicked, it dismisses the given dialog and then finishes the order confirm
 * activity, in that order.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class DismissAndFinishListener implements View.OnClickListener {
    final OrderConfirmActivity activity;
    private final CustomDialog dialog;

    DismissAndFinishListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
