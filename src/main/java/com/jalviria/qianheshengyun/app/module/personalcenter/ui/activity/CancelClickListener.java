/*
 * Cancel button of the help center call dialog. It records an analytics event and dismisses the
 * dialog without building or routing any call intent.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import ui.dialog.CustomDialog;

class CancelClickListener implements View.OnClickListener {

    final HelpCenterActivity activity;


    private final CustomDialog dialog;

    CancelClickListener(HelpCenterActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) activity, "1553");
        dialog.dismiss();
    }

}
