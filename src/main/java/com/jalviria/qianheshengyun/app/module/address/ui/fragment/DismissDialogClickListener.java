/*
 * Click listener that closes the edit fragment's delete dialog, if one is open, and drops the
 * reference.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    DismissDialogClickListener(EditAddressFragment fragment) {
        owner = fragment;
    }

    final EditAddressFragment owner;

    @Override
    public void onClick(View v) {
        if (owner.deleteDialog != null) {
            owner.deleteDialog.dismiss();
            // Nulling the field marks the dialog as gone, so a second click does nothing.
            owner.deleteDialog = null;
        }
    }
}
