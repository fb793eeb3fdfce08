/*
 * Dismisses the dialog and then opens the order list on the DAI_FA_HUO tab, the same tab a
 * zero-money order goes to after creation.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class PendingShipListener implements View.OnClickListener {
    final OrderConfirmActivity activity;
    private final CustomDialog dialog;

    PendingShipListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.jumpMyOrderActivity(OrderConfirmActivity.OrderTabType.DAI_FA_HUO);
    }
}
