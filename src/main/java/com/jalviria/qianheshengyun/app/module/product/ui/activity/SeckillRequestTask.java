/*
 * Runnable that only calls the activity's scekillRequest, so that request can run wherever a task
 * is accepted.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

class SeckillRequestTask implements Runnable {
    final ProductDetailSeckillActivity activity;

    SeckillRequestTask(ProductDetailSeckillActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.scekillRequest();
    }
}
