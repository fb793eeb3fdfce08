/*
 * Retry on the error page goes through the fragment's pull-down refresh path, so it behaves
 * exactly like a refresh.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.view.View;

/**
 * The error page retry refreshes the list.
 */
class RetryListener implements View.OnClickListener {

    final OrderDailogFragment fragment;

    RetryListener(OrderDailogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
