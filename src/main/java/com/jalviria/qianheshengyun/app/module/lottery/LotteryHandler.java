/*
 * Carries out forwarding requests from WebViewForwardManager on this handler's thread. Product
 * detail and coupon list each log an analytics event before opening, and CLOSE_WINDOW finishes the
 * activity.
 */
package com.jalviria.qianheshengyun.app.module.lottery;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.common.manager.WebViewForwardManager;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class LotteryHandler extends Handler {
    final LotteryActivity activity;

    LotteryHandler(LotteryActivity lotteryActivity) {
        activity = lotteryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to ForwardType, so every message sent here must carry one.
        switch ((WebViewForwardManager.ForwardType) msg.obj) {
            case PRODUCT_DETAIL_TYPE:
                AnalyticsUtil.onEvent(activity, "1564");
                // The whole message is passed so the manager can read the product data it carries.
                WebViewForwardManager.openProductDetail(activity, msg);
                break;
            case OPEN_COUPON_LIST_TYPE:
                AnalyticsUtil.onEvent(activity, "1563");
                WebViewForwardManager.openCouponList(activity);
                break;
            case CLOSE_WINDOW:
                WebViewForwardManager.finishActivity(activity);
                break;
            default:
                break;
        }
    }
}
