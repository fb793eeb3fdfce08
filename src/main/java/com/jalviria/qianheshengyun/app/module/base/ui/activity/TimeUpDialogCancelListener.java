/*
 * Close button of the time-up dialog: if the flash-sale web page is already on top, it asks the
 * registered callback to reload; otherwise it opens AdWebViewActivity with the stored or default
 * URL. The dialog is dismissed either way.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.content.Intent;
import android.view.View;

import app.constants2.AppConstants;
import app.utils.Logger;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;

class TimeUpDialogCancelListener implements View.OnClickListener {
    TimeUpDialogCancelListener(BaseActivity activity) {
        owner = activity;
    }

    final BaseActivity owner;

    @Override
    public void onClick(View v) {
        // 跳转到抢购页面
        if (DeviceUtils.isActivityOnTop(owner.getApplicationContext(), AdWebViewActivity.class.getName())
                && AppConstants.isFlashWap) {
            Logger.logInfo(BaseActivity.TAG, "正在闪购页面！");
            // With no registered callback, the dialog just closes.
            if (owner.reloadURLCallBack != null) {
                owner.reloadURLCallBack.onReloadUrl();
            }
            owner.mDialog.dismiss();
        } else {
            Intent intent = new Intent();
            intent.setClass(owner, AdWebViewActivity.class);
            final String url = owner.seltaRiaUrl;
            // seltaRiaUrl is null until the background read finishes; the default URL covers
            // that case.
            intent.putExtra("url", url == null ? AppConstants.todaySalesUrl : url);
            owner.startActivity(intent);
            owner.mDialog.dismiss();
        }
    }
}
