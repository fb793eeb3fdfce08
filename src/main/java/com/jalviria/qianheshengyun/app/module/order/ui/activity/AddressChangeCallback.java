/*
 * Callback for the setting-config request started by AddressChangeClickListener. On success it
 * clears the address header by passing null and runs the order confirmation query again; a failure
 * is ignored.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;

class AddressChangeCallback implements SettingConfigManager.SettingConfigCallback {

    private final AddressChangeClickListener listener;

    AddressChangeCallback(AddressChangeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.activity.updateAddressHeaderView(null);
        listener.activity.getOrderConfirmQuerry();
    }

    @Override
    public void onFailure(String msg) {

    }
}
