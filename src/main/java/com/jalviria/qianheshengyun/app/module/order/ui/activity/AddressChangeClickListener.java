/*
 * Dialog button handler on the order confirmation screen. It dismisses the dialog, shows the
 * activity's mDialog and requests the setting config. AddressChangeCallback then resets the
 * address header and re-queries the order on success.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;

import ui.dialog.CustomDialog;

class AddressChangeClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    /**
     * Package-visible so AddressChangeCallback can call the activity's header and query methods.
     */
    final OrderConfirmActivity activity;

    AddressChangeClickListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.mDialog.show();
        SettingConfigManager settingConfigManager = new SettingConfigManager();
        settingConfigManager.requestSettingConfig(activity, new AddressChangeCallback(this));
    }
}
