/*
 * Buy-now tap handler that does nothing until goodsList holds the loaded goods. In inside mode, as
 * set by the tiny-store screen, it logs event "1600" and opens popup variety 6. Otherwise it logs
 * "1110" and opens variety 5; both events carry the product number.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 立即购买
 * 
 * 
 */
class PurchaseClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    PurchaseClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.goodsList != null && activity.goodsList.size() > 0) {
            if (activity.mAdapter.isInsideMode()) {
                AnalyticsUtil.onEventWithValue(activity.mActivity, "1600", activity.mFromGoodsNum);
                activity.showPopWindow(6);
            } else {
                AnalyticsUtil.onEventWithValue(activity.mActivity, "1110", activity.mFromGoodsNum);
                activity.showPopWindow(5);
            }
        }
    }

}
