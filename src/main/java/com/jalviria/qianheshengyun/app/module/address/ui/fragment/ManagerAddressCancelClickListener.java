/*
 * Cancel button of the address manager's delete dialog: it logs an analytics event and closes the
 * dialog.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class ManagerAddressCancelClickListener implements View.OnClickListener {
    ManagerAddressCancelClickListener(ManagerAddressFragment fragment) {
        owner = fragment;
    }

    final ManagerAddressFragment owner;

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(owner.getActivity(), "1123");
        // There is no null check, so deleteDialog must be set whenever this listener can fire.
        owner.deleteDialog.dismiss();
        owner.deleteDialog = null;
    }
}
