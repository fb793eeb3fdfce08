/*
 * Confirms an address deletion from the edit fragment: closes the delete dialog, shows progress
 * and asks AddressCache to delete the fragment's consignee.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.app.Activity;
import android.view.View;

import app.address.AddressCache;

class EditAddressSaveClickListener implements View.OnClickListener {
    EditAddressSaveClickListener(EditAddressFragment fragment, Activity activity) {
        owner = fragment;
        this.activity = activity;
    }

    final EditAddressFragment owner;
    private final Activity activity;

    @Override
    public void onClick(View v) {
        // Acts only while a delete dialog is open, so a repeated click after dismissal sends no
        // second request.
        if (owner.deleteDialog != null) {
            owner.deleteDialog.dismiss();
            owner.deleteDialog = null;
            owner.progressDialog.show();
            // Set before the request; while nonzero, ClearInputTextWatcher clears the ID-number
            // field on edits.
            owner.flag = 3;
            AddressCache.getInstance().deleteAddress(activity, owner.consignee);
        }
    }
}
