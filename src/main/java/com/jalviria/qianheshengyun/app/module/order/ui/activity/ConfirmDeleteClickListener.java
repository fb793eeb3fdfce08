/*
 * Confirm button of the delete-order dialog on the order detail screen. It records an analytics
 * event, asks the activity to delete the order it was built with, then closes the dialog.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

import ui.dialog.CustomDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final OrderDetailResponseEntity entity;
    private final CustomDialog dialog;

    ConfirmDeleteClickListener(OrderDetailActivity activity, OrderDetailResponseEntity entity, CustomDialog dialog) {
        this.activity = activity;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1424");
        // The delete call is made before dismiss, so the dialog is still showing while
        // requestOrderDelete runs.
        activity.requestOrderDelete(entity);
        dialog.dismiss();
    }
}
