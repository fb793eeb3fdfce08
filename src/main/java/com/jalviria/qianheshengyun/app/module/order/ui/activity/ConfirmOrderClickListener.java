/*
 * Handles the confirm button of the confirm-order dialog. It sends the confirm request through the
 * activity, then dismisses the dialog.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final String confirmSuffix;
    private final String orderCode;
    private final CustomDialog dialog;

    ConfirmOrderClickListener(OrderDetailActivity activity, String confirmSuffix, String orderCode, CustomDialog dialog) {
        this.activity = activity;
        this.confirmSuffix = confirmSuffix;
        this.orderCode = orderCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request goes out only when the stored suffix equals the activity's confirm suffix.
        // Otherwise the tap only closes the dialog below.
        if (activity.getOrderConfirmSuffix().equals(confirmSuffix)) {// 确认订单
            activity.sendRequest(orderCode, confirmSuffix);
        }

        dialog.dismiss();
    }
}
