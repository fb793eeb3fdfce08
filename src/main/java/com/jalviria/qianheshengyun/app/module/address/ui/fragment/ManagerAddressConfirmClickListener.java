/*
 * Confirm button of the address manager's delete dialog: it closes the dialog, shows progress,
 * asks AddressCache to delete the fragment's pendingDelete address and logs an analytics event.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.app.Activity;
import android.view.View;

import app.address.AddressCache;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class ManagerAddressConfirmClickListener implements View.OnClickListener {
    ManagerAddressConfirmClickListener(ManagerAddressFragment fragment, Activity activity) {
        owner = fragment;
        this.activity = activity;
    }

    final ManagerAddressFragment owner;
    private final Activity activity;

    @Override
    public void onClick(View v) {
        // Assumes deleteDialog is set; it is nulled so the fragment sees that no dialog is open.
        owner.deleteDialog.dismiss();
        owner.deleteDialog = null;
        owner.progressDialog.show();
        // pendingDelete must be chosen before the dialog is shown.
        AddressCache.getInstance().deleteAddress(activity, owner.pendingDelete);
        AnalyticsUtil.onEvent(owner.getActivity(), "1124");
    }
}
