/*
 * Confirm-button handler of a pay dialog whose action is fixed at construction. With sendListFlag,
 * it creates the order using moneyText parsed by formatStringToDoubel; otherwise it finishes the
 * page, or calls showDiffrentActivityNote when showNoteFlag is set.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class PayDialogActionListener implements View.OnClickListener {
    final OrderConfirmActivity activity;
    private final boolean sendListFlag;
    private final String moneyText;
    private final boolean showNoteFlag;
    private final CustomDialog dialog;

    PayDialogActionListener(OrderConfirmActivity activity, boolean sendListFlag, String moneyText, boolean showNoteFlag, CustomDialog dialog) {
        this.activity = activity;
        this.sendListFlag = sendListFlag;
        this.moneyText = moneyText;
        this.showNoteFlag = showNoteFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (sendListFlag) {
            activity.sendOrderListRequest(activity.formatStringToDoubel(moneyText));
        } else {
            if (!showNoteFlag) {
                activity.finish();
            } else {
                activity.showDiffrentActivityNote();
            }
        }
        // The dialog is dismissed last on every branch, after the chosen action has run.
        dialog.dismiss();
    }
}
