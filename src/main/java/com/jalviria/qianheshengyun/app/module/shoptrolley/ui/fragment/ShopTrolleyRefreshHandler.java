/*
 * Runs the main trolley fragment's UI refreshes on the handler's thread, picking them by message
 * code. CartChangeListener is the sender that turns cart events into these codes, and each code
 * calls a different mix of the fragment's refresh methods.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;

import app.cart.ShopCartManager;
import app.utils.Logger;

class ShopTrolleyRefreshHandler extends Handler {
    private ShopTrolleyFragment fragment;
    public ShopTrolleyRefreshHandler(ShopTrolleyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sync finished: ends the pull-down and refreshes sale info, prices, the empty state,
            // the expired-items notice and the list.
            case 1:
                fragment.onRefreshComplete();
                fragment.updateSaleInfos();
                fragment.refreshPrice();
                fragment.updateEmptyState();
                fragment.updateExpiredNotice();
                fragment.adapter.notifyDataSetChanged();
                break;
            // No answer to the sync: ends the pull-down and shows the network toast.
            case 2:
                fragment.onRefreshComplete();
                fragment.showToast(fragment.getResources().getString(R.string.net_exception));
                break;
            // Sync refused: handled exactly like code 2.
            case 3:
                fragment.onRefreshComplete();
                fragment.showToast(fragment.getResources().getString(R.string.net_exception));
                break;
            // Redraws the list, then updates the empty state and the expired notice, but leaves
            // prices unchanged.
            case 4:
                // 更新UI
                fragment.adapter.notifyDataSetChanged();
                Logger.logInfo(ShopTrolleyFragment.TAG, "AllGoodsNum=" + ShopCartManager.getInstance()
                                                                                        .getAllQuantity());
                fragment.updateEmptyState();
                fragment.updateExpiredNotice();
                break;
            // Sync failed: ends the pull-down and refreshes sale info, prices and the list,
            // without touching the empty state or the expired notice.
            case 5:
                fragment.onRefreshComplete();
                fragment.updateSaleInfos();
                fragment.refreshPrice();
                fragment.adapter.notifyDataSetChanged();
                break;
            // Cart cleared: only the empty state and the list need updating.
            case 6:
                fragment.updateEmptyState();
                fragment.adapter.notifyDataSetChanged();
                break;
            // A change in which items are selected affects only the totals, so only prices are
            // refreshed.
            case 7:
                fragment.refreshPrice();
                break;
            // Item change: redraws the list, then refreshes prices, the empty state and the
            // expired notice.
            case 8:
                Logger.logInfo(ShopTrolleyFragment.TAG, "AllGoodsNum=" + ShopCartManager.getInstance()
                                                                                        .getAllQuantity());
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshPrice();
                fragment.updateEmptyState();
                fragment.updateExpiredNotice();
                break;
        }

    }
}
