/*
 * Handles the response to a request to delete collected goods in onRetry; the other callbacks are
 * empty. A null result shows the network error toast, and a result code other than 1 shows the
 * server's message. Only a result code of 1 lets the activity remove the selected goods.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import app.http.HttpCallback;
import app.http.HttpContext;

/**
 * 我的收藏-删除商品回调
 * 
 * 
 */
class DeleteGoodsCallback extends HttpCallback {

  @Override
  public void onStart(String url) {

  }

  @Override
  public void onSuccess(String url, HttpContext context) {

  }

  @Override
  public void onFailure(String url, HttpContext context) {

  }

  @Override
  public void onRetry(String url, HttpContext context) {
    BaseResponse mBaseResponse = (BaseResponse) context.getResult();
    if (mBaseResponse == null) {
      ToastUtil.show(activity.mActivity, activity.getResources().getString(R.string.error_net));
      return;
    }
    if (mBaseResponse.getResultCode() != 1) {
      ToastUtil.show(activity.mActivity, mBaseResponse.getResultMessage());
      return;
    }
    // Local removal happens only after the server reports success.
    activity.deleteSelectGoods();
  }

  @Override
  public void onFinish(String url, HttpContext context) {

  }
  final MyCollectActivity activity;
  DeleteGoodsCallback(MyCollectActivity activity) {
    this.activity = activity;
  }
}
