/*
 * Opens the cancel-order confirmation when the network is available, and otherwise shows the
 * activity's network-disabled string as a toast.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

class CancelOrderDialogClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final OrderDetailResponseEntity entity;

    CancelOrderDialogClickListener(OrderDetailActivity activity, OrderDetailResponseEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so when offline neither the analytics event nor the
        // confirmation dialog happens, and no cancel flow can start from this tap.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            AnalyticsUtil.onEvent(activity.getApplicationContext(), "1048");
            // Passes the order code and the activity's cancel suffix to showConfirmDialog, which
            // tie the confirmation to this order and to the cancel action.
            activity.showConfirmDialog("", "", "",
                    "确定要取消该订单?", entity.getOrder_code(), activity.getCancelOrderSuffix());
        } else {
            activity.showToast(activity.getResources().getString(R.string.net_disable));
        }
    }
}
