/*
 * Handles the reply to submitting an order comment. Both success and failure close the loading
 * dialog first and then show a toast. A null body shows the network error string, a result code
 * other than 1 shows the server's message, and code 1 shows the success string and closes the
 * screen.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.http.HttpContext;
import app.http.HttpCallback;

class CommentSubmitResponseCallback extends HttpCallback {
    final OrderCommentActivity activity;

    CommentSubmitResponseCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, HttpContext result) {
        super.onSuccess(url, result);
        // Dismissing before the result is read means the loading dialog closes on every outcome,
        // including a null body.
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        BaseResponse baseResponse = (BaseResponse) result.getResult();
        if (baseResponse == null) {
            ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.error_net));
        } else if (baseResponse.getResultCode() != 1) {
            ToastUtil.showToast(activity.getApplicationContext(), baseResponse.getResultMessage());
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.comment_success));
            // Result code 100 is delivered to the caller's onActivityResult once this activity
            // finishes.
            activity.setResult(100);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String url, HttpContext result) {
        super.onFailure(url, result);
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.error_net));
    }
}
