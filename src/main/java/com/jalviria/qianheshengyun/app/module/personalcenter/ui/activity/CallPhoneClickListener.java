/*
 * Confirm button of the help center's call dialog. It logs an analytics event and builds an
 * ACTION_CALL intent from the URL given at construction. It sends that intent through the intent
 * bus, tagged with the user center fragment's class name, and then closes the dialog.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragment;
import ui.dialog.CustomDialog;
import routing.IntentBus;
import routing.RoutedIntent;

class CallPhoneClickListener implements View.OnClickListener {

    final HelpCenterActivity activity;


    private final CustomDialog dialog;
    /**
     * Passed to Uri.parse unchanged, so the URL keeps whatever scheme the caller gave it, such as
     * tel:.
     */
    private final String url;

    CallPhoneClickListener(HelpCenterActivity activity, String url, CustomDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) activity, "1554");
        Intent intent = new Intent(
                Intent.ACTION_CALL, Uri.parse(url));
        RoutedIntent routedIntent = new RoutedIntent(UserCenterFragment.class.getName(), intent, null);
        IntentBus.getInstance().startRoute((Context) activity, routedIntent);
        // Dismissed only after the call intent has been handed to the bus.
        dialog.dismiss();

    }
}
