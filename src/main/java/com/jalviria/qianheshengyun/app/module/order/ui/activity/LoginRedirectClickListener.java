/*
 * Dialog button on the order confirmation screen that opens the login web page for a result, then
 * closes the dialog.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;

import ui.dialog.CustomDialog;

class LoginRedirectClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    private final OrderConfirmActivity activity;

    LoginRedirectClickListener(OrderConfirmActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginWebViewActivity.class);
        // The activity's onActivityResult must check for request code 102 to act on the returned
        // login result.
        activity.startActivityForResult(intent, 102);
        dialog.dismiss();
    }
}
