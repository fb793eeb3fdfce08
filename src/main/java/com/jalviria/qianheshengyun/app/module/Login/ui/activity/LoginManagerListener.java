/*
 * Receives the outcome of the setting-config request made in loginSuccess; neither handler acts on
 * the result.
 */
package com.jalviria.qianheshengyun.app.module.Login.ui.activity;

import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;

class LoginManagerListener implements SettingConfigManager.SettingConfigCallback {
    final LoginWebViewActivity activity;

    LoginManagerListener(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onFailure(String msg) {

    }
}
