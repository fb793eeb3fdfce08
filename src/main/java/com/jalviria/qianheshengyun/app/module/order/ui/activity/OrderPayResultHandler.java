/*
 * Turns a payment result code posted to this handler into UI. Before the switch, for any code, it
 * sets isGetWeiChatCallBack, re-enables the order button and closes the order dialog. Code 1 shows
 * the pay-complete dialog; 2, 3, 4 and 7 show a message and open the DAI_FU_KUAN order tab; 5 and
 * 6 only show a message and keep the user on the page; any other code does nothing beyond that
 * shared reset.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.utils.Logger;

class OrderPayResultHandler extends Handler {
    final OrderConfirmActivity activity;

    OrderPayResultHandler(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This flag becomes true for every code, not only for results of a WeChat payment.
        activity.isGetWeiChatCallBack = true;
        activity.orderConfirm.setEnabled(true);
        activity.orderConfirm.setClickable(true);
        DialogUtils.dismissDialog(activity.mOrderDialog);
        Logger.logInfo(activity.TAG, "payHandler msg.what=" + msg.what);
        switch (msg.what) {
            case 1:
                activity.showToast(activity.getString(R.string.order_pay_success));
                activity.showPayCompleteDialog("支付成功!");
                break;
            case 2:
                activity.showToast(activity.getString(R.string.order_cancel));
                activity.jumpMyOrderActivity(OrderConfirmActivity.OrderTabType.DAI_FU_KUAN);
                break;
            case 3:
                activity.showToast(activity.getString(R.string.order_pay_failure));
                activity.jumpMyOrderActivity(OrderConfirmActivity.OrderTabType.DAI_FU_KUAN);
                break;
            case 4:
                activity.showToast(activity.getString(R.string.net_error));
                activity.jumpMyOrderActivity(OrderConfirmActivity.OrderTabType.DAI_FU_KUAN);
                break;
            case 5:
                if (activity != null) {
                    activity.showToast(activity.getString(R.string.alipay_no_stir_up));
                }
                break;
            case 6:
                activity.showToast(activity.getString(R.string.weichat_version_old));
                break;
            case 7:
                activity.showToast(activity.getString(R.string.weicaht_on_install));
                // 未安装微信时，仍跳转到待付款列表界面
                activity.jumpMyOrderActivity(OrderConfirmActivity.OrderTabType.DAI_FU_KUAN);
                break;
        }
    }
}
