/*
 * Close-button handler of the identity-check failure dialog built in OrderConfirmRequestCallback:
 * it dismisses the dialog and calls IntentUpdataAddress on the owning activity instead of creating
 * the order.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import ui.dialog.CustomDialog;

class ModifyIdentityAddressListener implements View.OnClickListener {
    final OrderConfirmRequestCallback owner;
    private final CustomDialog dialog;

    ModifyIdentityAddressListener(OrderConfirmRequestCallback owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.IntentUpdataAddress();

    }
}
