/*
 * Sends the pop view's single action button to the cart or buy callback, chosen by the view's
 * showType.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 按显示类型分发点击：0 加入购物车，1 立即购买。
 */
class SeckillActionClickListener implements View.OnClickListener {

    final ProductDetailSeckillPopView popView;

    SeckillActionClickListener(ProductDetailSeckillPopView view) {
        this.popView = view;
    }

    public void onClick(View v) {
        // The two checks are separate, so a showType other than 0 or 1 does nothing;
        // popViewListener must be set before any click.
        if (this.popView.showType == 0) {
            this.popView.popViewListener.onCartClick(v);
        }
        if (this.popView.showType == 1) {
            this.popView.popViewListener.onBuyClick(v);
        }
    }
}
