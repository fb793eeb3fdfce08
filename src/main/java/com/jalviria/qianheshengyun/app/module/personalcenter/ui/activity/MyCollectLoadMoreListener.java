/*
 * Serves the auto-load scroll listener: when more pages exist it requests the next one, otherwise
 * it decides whether to show the grid footer.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.AutoLoadScrollListener;

/**
 * 我的收藏-加载更多
 */
class MyCollectLoadMoreListener implements AutoLoadScrollListener.LoadMoreCallback {
  final MyCollectActivity activity;

  MyCollectLoadMoreListener(MyCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    if (activity.isMore) {
      activity.sendRequest();
    } else {
      // With fewer than 6 products, for example 5, the footer stays hidden.
      if (activity.productList.size() < 6) {
        activity.mGridViewFooterView.setVisibility(View.GONE);
        return;
      }
      activity.mGridViewFooterView.setVisibility(View.VISIBLE);
    }
  }
}
