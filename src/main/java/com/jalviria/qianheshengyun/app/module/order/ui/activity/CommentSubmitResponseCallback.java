package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.common.utils.ToastUtils;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import http.Response;
import http.ResponseCallback;

class CommentSubmitResponseCallback extends ResponseCallback {
    final OrderCommentActivity activity;

    CommentSubmitResponseCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Response result) {
        super.onSuccess(url, result);
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        BaseResponse baseResponse = (BaseResponse) result.getResult();
        if (baseResponse == null) {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.error_net));
        } else if (baseResponse.getResultCode() != 1) {
            ToastUtils.showToast(activity.getApplicationContext(), baseResponse.getResultMessage());
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.comment_success));
            activity.setResult(100);
            activity.finish();
        }
    }

    @Override
    public void onFailure(String url, Response result) {
        super.onFailure(url, result);
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.error_net));
    }
}
