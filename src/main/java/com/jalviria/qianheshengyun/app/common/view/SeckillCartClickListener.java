/*
 * Forwards a cart-button click in the seckill pop view to its listener's onCartClick; the listener
 * must already be set.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 添加购物车。
 */
class SeckillCartClickListener implements View.OnClickListener {

    final ProductDetailSeckillPopView popView;

    SeckillCartClickListener(ProductDetailSeckillPopView view) {
        this.popView = view;
    }

    public void onClick(View v) {
        this.popView.popViewListener.onCartClick(v);
    }
}
