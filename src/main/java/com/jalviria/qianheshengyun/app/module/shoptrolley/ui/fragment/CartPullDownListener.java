/*
 * Handles the pull-to-refresh gesture on the trolley list. It starts a cart sync when a network is
 * available, and otherwise ends the pull-down at once with a network-error toast.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;

import app.cart.ShopCartManager;
import app.utils.Logger;

class CartPullDownListener implements PullDownView.OnPullDownListener {
    private ShopTrolleyFragment fragment;
    public CartPullDownListener(ShopTrolleyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Editing is switched off before the sync starts, so the list cannot be edited while it is
        // being refreshed.
        fragment.editButton.setEnabled(false); // 禁用编辑按钮
        AnalyticsUtil.onEvent(fragment.activity, "1059");
        if (NetworkUtils.isNetworkAvailable(fragment.activity.getApplicationContext())) {
            ShopCartManager.getInstance().syncCart(fragment.activity.getApplicationContext());
        } else {
            Logger.logInfo("zhangsan", "这个地方");
            fragment.showToast(fragment.getResources().getString(R.string.net_exception));
            // No sync runs on this path, so the loading indicator has to be stopped here or it
            // would keep spinning.
            fragment.pullDownView.finishLoading();
        }
    }

    /**
     * Intentionally empty, because the list is not paged.
     */
    @Override
    public void onLoadMoreRequest() {
    }
}
