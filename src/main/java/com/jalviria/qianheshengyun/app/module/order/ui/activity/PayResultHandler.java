/*
 * Message handler for the order detail screen that drives online payment. What 1 carries a sign
 * string and starts AlipayThread; what 100 carries an order whose pay method must be chosen. The
 * Alipay status codes the thread sends back become toasts, or for success a result and finish.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.os.Handler;
import android.os.Message;

import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;

import app.utils.Logger;

class PayResultHandler extends Handler {

    final OrderDetailActivity activity;

    PayResultHandler(OrderDetailActivity activity) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so this
        // must be built on a thread that has one.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.aliSign = (String) msg.obj;
                Thread payThread = new AlipayThread(this);
                payThread.start();
                break;
            case 100:
                OrderDetailResponseEntity entity = (OrderDetailResponseEntity) msg.obj;
                activity.chosePayMethod(entity);
                break;
            case 0:
                ToastUtil.show(activity.getApplicationContext(), "");
                break;
            case 9000: // 支付成功
                ToastUtil.show(activity.getApplicationContext(), "订单支付成功");
                // Sets result code 102 so the screen that started this one sees the payment
                // succeeded before this one closes.
                activity.setResult(102);
                activity.finish();
                break;
            case 4000: // 支付失败
                ToastUtil.show(activity.getApplicationContext(), "");
                break;
            case 6001: // 支付取消
                Logger.logInfo(OrderDetailActivity.TAG, "您已取消支付");
                ToastUtil.show(activity.getApplicationContext(), "您已取消支付");
                break;
            case 6002: // 网络连接出错
                ToastUtil.show(activity.getApplicationContext(), "网络连接出错");
                break;
            // Any other what value, including unlisted Alipay codes, is ignored.
            default:

                break;
        }
    }
}
