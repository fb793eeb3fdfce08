/*
 * Handles the reply to deleting an order from the detail screen. Result code 1 sets activity
 * result 1, finishes the screen and toasts success. Any other code toasts failure and leaves the
 * screen open.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.widget.Toast;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import app.http.HttpContext;
import app.http.HttpCallback;

class OrderDeleteResponseCallback extends HttpCallback {
    final OrderDetailActivity activity;


    OrderDeleteResponseCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, HttpContext result) {
        super.onSuccess(url, result);
        BaseResponse baseResponse = (BaseResponse) result.getResult();
        if (baseResponse.getResultCode() == 1) {
            // Result 1 reaches the caller's onActivityResult once this activity closes.
            activity.setResult(1);
            activity.finish();
            // finish only schedules the close, so the toast built afterwards with this activity as
            // context is still shown.
            Toast.makeText(activity, activity.getResources().getString(R.string.order_delete_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.order_delete_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
