/*
 * Receives HTTP results for the comment-list request and routes them back into the owning view.
 * Responses for any other URL are ignored, so the dialog is dismissed only for this endpoint. A
 * success with result code 1 leads to showEmpty or setCommentdata; a failure or any other code
 * shows a toast.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.ProduceCommentResponseEntity;

import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpContext;
import toast.ToastUtil;

class ProductCommentCallback extends HttpCallback {
    final ProductCommentView view;

    ProductCommentCallback(ProductCommentView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String url, HttpContext http) {
        // The URL must be built exactly as in requestComments, or the response is silently dropped
        // and the progress dialog stays open.
        if (url.equals(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiGetProductCommentList")) {
            if (view.holder.progressDialog != null && view.holder.progressDialog.isShowing()) {
                view.holder.progressDialog.dismiss();
            }
            // The result is cast to the response class passed to HttpHelper.request in
            // requestComments.
            ProduceCommentResponseEntity responseEntity = (ProduceCommentResponseEntity) http.getResult();
            if (TextUtils.isEmpty(url) || http == null || responseEntity == null) {
                ToastUtil.showText(view.getContext(), view.getResources().getString(R.string.error_net));
            } else if (responseEntity.getResultCode() != 1) {
                ToastUtil.showText(view.getContext(), responseEntity.getResultMessage());
            } else {
                // A null or empty comment list shows the empty state for the current gradeType;
                // only a non-empty list reaches setCommentdata.
                if (responseEntity.getProductComment() == null || responseEntity.getProductComment().size() == 0) {
                    view.showEmpty();
                } else {
                    view.setCommentdata(responseEntity);
                }
            }
        }
    }

    @Override
    public void onFailure(String url, HttpContext http) {
        if (url.equals(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiGetProductCommentList")) {
            if (view.holder.progressDialog != null && view.holder.progressDialog.isShowing()) {
                view.holder.progressDialog.dismiss();
            }
            ToastUtil.showText(view.getContext(), view.getResources().getString(R.string.error_net));
        }
    }
}
