/*
 * When the not-sale view reports a change, opens the purchase popup with variety 5. This is the
 * same variety the purchase button uses outside inside mode.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import com.jalviria.qianheshengyun.app.module.product.ui.view.NotSaleView;

/**
 * 不可售视图的回调，显示购买弹窗
 */
class NotSaleListener implements NotSaleView.OnSaleViewCallBack {

    final ProductDetailActivity activity;

    NotSaleListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange() {
        activity.showPopWindow(5);
    }

}
