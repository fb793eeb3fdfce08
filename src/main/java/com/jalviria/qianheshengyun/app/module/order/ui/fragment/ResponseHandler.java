/*
 * Turns any message, whatever its code, into a network-failure toast. The isAdded check keeps it
 * silent once the fragment has left its activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.os.Handler;
import android.os.Message;

import toast.ToastUtil;

/**
 * Shows a network failure toast for any message while the fragment is added.
 */
class ResponseHandler extends Handler {

    final OrderDailogFragment fragment;

    ResponseHandler(OrderDailogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isAdded()) {
            ToastUtil.showToast(fragment.context, "网络连接失败,请重新加载");
        }
    }
}
