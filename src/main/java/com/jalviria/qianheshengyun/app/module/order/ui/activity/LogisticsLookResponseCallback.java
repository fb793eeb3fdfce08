/*
 * Receives the logistics query reply for the logistics screen. It stores the cast result on the
 * activity, switches the screen to its loaded state, and fills in the data when the result is not
 * null.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.entity.response.LogisticaMsgResponseEntity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.http.HttpContext;
import app.http.HttpCallback;

class LogisticsLookResponseCallback extends HttpCallback {
    final LogisticsLookActivity activity;

    LogisticsLookResponseCallback(LogisticsLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, HttpContext result) {
        super.onSuccess(url, result);
        activity.logisticaMsgEntities = (LogisticaMsgResponseEntity) result.getResult();
        // showHaveNet runs even when the result is null, so only the data fill is skipped for an
        // empty reply.
        activity.showHaveNet();
        if (activity.logisticaMsgEntities != null) {
            activity.setDateInfomation(activity.logisticaMsgEntities);
        }
    }

    @Override
    public void onFailure(String url, HttpContext result) {
        super.onFailure(url, result);
    }

    @Override
    public void onRetry(String url, HttpContext result) {
        super.onRetry(url, result);
        // Dismisses the activity's dialog only while the activity is not finishing, so a closing
        // window's dialog is left alone.
        if (!activity.isFinishing()) {
            DialogUtils.dismissDialog(activity.dialog);
        }
    }
}
