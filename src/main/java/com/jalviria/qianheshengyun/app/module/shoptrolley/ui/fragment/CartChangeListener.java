/*
 * Turns cart-manager events for the main trolley fragment into numbered messages on that
 * fragment's handler. ShopTrolleyRefreshHandler then runs the matching UI refresh on the handler's
 * thread. The listener reads the fragment's activity and handler fields directly, so both must be
 * set before events arrive.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import app.cart.ShopCartManager;
import app.utils.Logger;

class CartChangeListener implements ShopCartManager.ShopCartListener {
    private ShopTrolleyFragment fragment;
    public CartChangeListener(ShopTrolleyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCartEvent(int type) {
        // With no activity, the event is only logged and dropped, so no refresh message is queued.
        if (fragment.activity == null) {
            Logger.logInfo(ShopTrolleyFragment.TAG, "activity挂掉了");
            return;
        }
        Logger.logInfo("txc", " 购物车code=" + type);
        // 把购物车事件转成界面刷新消息
        switch (type) {
            // Each event maps to one handler code: 8 for a full redraw, 1 for a finished sync, 2
            // and 3 for network toasts, 7 for prices only, 5 for a failed sync and 6 for a cleared
            // cart. There is no default branch, so any other event type is ignored.
            case ShopCartManager.EVENT_CHANGED:
                fragment.handler.sendEmptyMessage(8);
                break;
            case ShopCartManager.EVENT_SYNCED:
                fragment.handler.sendEmptyMessage(1);
                break;
            case ShopCartManager.EVENT_SYNC_NO_ANSWER:
                fragment.handler.sendEmptyMessage(2);
                break;
            case ShopCartManager.EVENT_CHOICE_CHANGED:
                fragment.handler.sendEmptyMessage(7);
                break;
            case ShopCartManager.EVENT_SYNC_REFUSED:
                fragment.handler.sendEmptyMessage(3);
                break;
            case ShopCartManager.EVENT_SYNC_FAILED:
                fragment.handler.sendEmptyMessage(5);
                break;
            case ShopCartManager.EVENT_CLEARED:
                fragment.handler.sendEmptyMessage(6);
                break;
        }
    }
}
