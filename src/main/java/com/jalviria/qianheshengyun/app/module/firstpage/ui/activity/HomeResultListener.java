/*
 * Turns shopping-cart events into message 1 on the home activity's handler, so the cart count is
 * read again; EVENT_SYNC_NO_ANSWER and EVENT_CHOICE_CHANGED events are skipped.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import app.cart.ShopCartManager;
import app.utils.Logger;

/**
 * 购物车事件监听，需要时刷新首页购物车数量
 */
class HomeResultListener implements ShopCartManager.ShopCartListener {

    final HomeActivity activity;

    HomeResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCartEvent(int event) {
        Logger.logInfo("txc", "首页 code=" + event);
        if (event != ShopCartManager.EVENT_SYNC_NO_ANSWER && event != ShopCartManager.EVENT_CHOICE_CHANGED) {

            activity.handler.sendEmptyMessage(1);
        }
    }
}
