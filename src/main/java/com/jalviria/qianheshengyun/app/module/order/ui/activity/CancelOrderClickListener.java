/*
 * Handles the confirm button of the cancel-order dialog. It sends the cancel request through the
 * activity, then dismisses the dialog.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final String cancelSuffix;
    private final String orderCode;
    private final CustomDialog dialog;

    CancelOrderClickListener(OrderDetailActivity activity, String cancelSuffix, String orderCode, CustomDialog dialog) {
        this.activity = activity;
        this.cancelSuffix = cancelSuffix;
        this.orderCode = orderCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request goes out only when this listener was built with the activity's cancel
        // suffix, and that same suffix is what sendRequest receives. Any other suffix just closes
        // the dialog.
        if (activity.getCancelOrderSuffix().equals(cancelSuffix)) {// 取消订单
            activity.sendRequest(orderCode, cancelSuffix);
        }

        dialog.dismiss();
    }
}
