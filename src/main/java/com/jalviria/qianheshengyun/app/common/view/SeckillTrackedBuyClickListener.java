/*
 * Records an analytics event and then reports a buy click from the seckill pop view.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 记录事件后回调立即购买。
 */
class SeckillTrackedBuyClickListener implements View.OnClickListener {

    final ProductDetailSeckillPopView popView;

    SeckillTrackedBuyClickListener(ProductDetailSeckillPopView view) {
        this.popView = view;
    }

    public void onClick(View v) {
        // Nothing happens when no listener is set, so the event is logged only when the buy
        // callback will also run.
        if (this.popView.popViewListener != null) {
            // The event key comes from the pop view's recordEventKey field.
            AnalyticsUtil.onEvent(this.popView.getContext(), this.popView.recordEventKey);
            this.popView.popViewListener.onBuyClick(v);
        }
    }
}
