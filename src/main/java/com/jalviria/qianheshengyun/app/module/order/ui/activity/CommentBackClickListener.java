/*
 * Closes a dialog on the order comment screen after reporting an analytics event. It does not
 * finish the activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class CommentBackClickListener implements View.OnClickListener {
    final OrderCommentActivity activity;
    private final CustomDialog dialog;

    CommentBackClickListener(OrderCommentActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The event is reported before dismiss, with the activity itself as the context.
        AnalyticsUtil.onEvent((Context) activity, "1448");
        dialog.dismiss();
    }
}
