/*
 * Runnable that asks the product detail activity to request the goods detail again when run.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

class RefreshRunnable implements Runnable {

    final ProductDetailActivity activity;

    RefreshRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestGoodsDetail();
    }

}
