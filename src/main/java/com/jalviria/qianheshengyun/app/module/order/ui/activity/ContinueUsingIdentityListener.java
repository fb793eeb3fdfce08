/*
 * Confirm-button handler of the identity-check failure dialog: it dismisses the dialog and still
 * creates the order with the pay money from the confirmed order entity, then makes the order
 * button clickable.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class ContinueUsingIdentityListener implements View.OnClickListener {
    final OrderConfirmRequestCallback owner;
    private final CustomDialog dialog;

    ContinueUsingIdentityListener(OrderConfirmRequestCallback owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 创建订单
        owner.activity.sendOrderListRequest(owner.activity.mOrderConfrimEntity.getPay_money());
        owner.activity.orderConfirm.setClickable(true);
    }
}
