/*
 * Handles the response for one page of collected products; the parsed result is handled in
 * onRetry, while onStart, onSuccess and onFinish do nothing. A null result, or a result code other
 * than 1, dismisses loading and shows a toast. Otherwise it updates the activity's paging state,
 * appends the items, and refreshes the grid, the empty view and the edit text.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.CollectProductResponse;
import app.http.HttpCallback;
import app.http.HttpContext;

/**
 * 我的收藏-收藏商品回调
 * 
 * 
 */
class CollectProductListCallback extends HttpCallback {

  @Override
  public void onStart(String url) {

  }

  @Override
  public void onSuccess(String url, HttpContext context) {

  }

  @Override
  public void onFailure(String url, HttpContext context) {
    // A failed request shows the generic network error string and stops the loading indicator.
    activity.dismissLoading();
    ToastUtil.show(activity.mActivity, activity.getResources().getString(R.string.error_net));
  }

  @Override
  public void onRetry(String url, HttpContext context) {
    CollectProductResponse mCollectProductResponse = (CollectProductResponse) context.getResult();
    if (mCollectProductResponse == null) {
      activity.dismissLoading();
      ToastUtil.show(activity.mActivity, activity.getResources().getString(R.string.error_net));
      return;
    }
    if (mCollectProductResponse.getResultCode() != 1) {
      activity.dismissLoading();
      ToastUtil.show(activity.mActivity, mCollectProductResponse.getResultMessage());
      return;
    }
    activity.mTotalPage = mCollectProductResponse.getPagination();
    // More pages remain while the total exceeds the current page: with a total of 3 and a current
    // page of 1, isMore becomes true and the current page becomes 2, so the next request fetches
    // the following page.
    if (activity.mTotalPage > activity.currentPage) {
      activity.isMore = true;
      activity.currentPage++;
      activity.isFirst = false;
    } else {
      activity.isMore = false;
    }
    // Items are appended, never replaced, so earlier pages stay in productList.
    if (mCollectProductResponse.getCollectionProductList() != null && mCollectProductResponse.getCollectionProductList().size() > 0)
      activity.productList.addAll(mCollectProductResponse.getCollectionProductList());

    activity.mNoNetView.setVisibility(View.GONE);
    activity.mAdapter.notifyDataSetChanged();
    activity.checkIsShowNoGoodsView();
    activity.resetEditText();
    activity.dismissLoading();
  }

  @Override
  public void onFinish(String url, HttpContext context) {

  }
  final MyCollectActivity activity;
  CollectProductListCallback(MyCollectActivity activity) {
    this.activity = activity;
  }
}
