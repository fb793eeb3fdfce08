package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * Records the share analytics event first, then opens the share dialog.
 */
class ShareClickListener implements View.OnClickListener {

    final AdWebViewActivity activity;

    ShareClickListener(AdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1133");
        activity.mUmShare.showDialog();
    }
}
