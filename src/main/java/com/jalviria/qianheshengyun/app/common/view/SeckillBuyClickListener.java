/*
 * Forwards a buy-button click in the seckill pop view to its listener's onBuyClick; the listener
 * must already be set.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 立即购买。
 */
class SeckillBuyClickListener implements View.OnClickListener {

    final ProductDetailSeckillPopView popView;

    SeckillBuyClickListener(ProductDetailSeckillPopView view) {
        this.popView = view;
    }

    public void onClick(View v) {
        this.popView.popViewListener.onBuyClick(v);
    }
}
