/*
 * Handles messages for the order confirm page: other code posts a what code, and this switch turns
 * it into a toast, a finish or a dialog dismissal on the activity. OrderConfirmRequestCallback
 * posts 0 on network failure, 5 when the Alipay pay string is missing and 6 when the WeChat
 * payment data is missing. Codes not listed here do nothing.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.constants2.AppConstants;

class OrderConfirmHandler extends Handler {
    final OrderConfirmActivity activity;

    OrderConfirmHandler(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                activity.showToast(activity.getString(R.string.net_connection_error));
                break;
            case 3:
                activity.finish();
                break;
            case 2:
                activity.showToast(activity.getString(R.string.creat_order_success));
                // isCreatingOrder is raised only around the analytics call for event "1386" and
                // reset right after, so code that reads it during that call sees true.
                AppConstants.isCreatingOrder = true;
                AnalyticsUtil.onEvent((Context) activity, "1386");
                AppConstants.isCreatingOrder = false;
                break;
            case 4:
                DialogUtils.dismissDialog(activity.mOrderDialog);
                break;
            case 5:
                DialogUtils.dismissDialog(activity.mOrderDialog);
                activity.showToast(activity.getString(R.string.alipay_no_stir_up));
                break;
            case 6:
                DialogUtils.dismissDialog(activity.mOrderDialog);
                activity.showToast(activity.getString(R.string.weichat_no_stir_up));
                break;
        }
    }
}
