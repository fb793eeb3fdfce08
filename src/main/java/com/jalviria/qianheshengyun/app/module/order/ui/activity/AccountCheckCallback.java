/*
 * Receives the result of the setting-config request started by AccountCheckClickListener and
 * closes its OrderConfirmActivity when that request succeeds; a failure is ignored.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;

class AccountCheckCallback implements SettingConfigManager.SettingConfigCallback {

    private final AccountCheckClickListener listener;

    AccountCheckCallback(AccountCheckClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.activity.finish();
    }

    @Override
    public void onFailure(String msg) {

    }
}
