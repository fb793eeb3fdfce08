/*
 * Delete button handler on the order detail screen. It records an analytics event and only opens
 * the delete confirmation dialog; ConfirmDeleteClickListener, on that dialog, issues the actual
 * delete request.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

class DeleteOrderClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final OrderDetailResponseEntity entity;

    DeleteOrderClickListener(OrderDetailActivity activity, OrderDetailResponseEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View arg0) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1422");
        activity.showDeleteDialog(entity);
    }
}
