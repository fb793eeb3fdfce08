/*
 * Receives the delete reply for one order. For result code 1, the entry captured when the request
 * was made is removed from the adapter and a success toast is shown. A null reply or any other
 * code toasts failure and leaves the row in place.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.widget.Toast;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

/**
 * Removes the deleted order's row once the server confirms (result code 1).
 */
class OrderDeleteCallback extends HttpCallback {

    final OrderDailogFragment fragment;
    private final OrderInfoEntity orderInfo;

    OrderDeleteCallback(OrderDailogFragment fragment, OrderInfoEntity orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSuccess(String url, HttpContext context) {
        BaseResponse response = (BaseResponse) context.getResult();
        if (response != null && response.getResultCode() == 1) {
            // Removes the captured entry rather than a position, so rows added or removed in the
            // meantime do not shift the target.
            fragment.orderAdapter.remove(orderInfo);
            fragment.orderAdapter.notifyDataSetChanged();
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.order_delete_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.order_delete_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
