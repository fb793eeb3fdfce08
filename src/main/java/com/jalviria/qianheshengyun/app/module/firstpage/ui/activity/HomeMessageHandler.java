/*
 * Handler for the home activity: on message code 1 it reads the cart's total quantity and sets it
 * as the activity's cart count. HomeResultListener sends that code, and any other code is ignored.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.os.Handler;
import android.os.Message;

import app.cart.ShopCartManager;
import app.utils.Logger;

class HomeMessageHandler extends Handler {

    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it,
        // so handleMessage runs on that thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                int count = ShopCartManager.getInstance().getTotalQuantity();
                Logger.logInfo(HomeActivity.TAG, "count=" + count);
                activity.setShoppingCartCount(count);
                break;

            default:
                break;
        }
    }
}
