/*
 * Click handler for a dialog button on the comment page: it records analytics event "1447",
 * dismisses the dialog and then closes the comment activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class CommentExitListener implements View.OnClickListener {
    final OrderCommentActivity activity;
    private final CustomDialog dialog;

    CommentExitListener(OrderCommentActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) activity, "1447");
        // Dismissing before finish() keeps the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
