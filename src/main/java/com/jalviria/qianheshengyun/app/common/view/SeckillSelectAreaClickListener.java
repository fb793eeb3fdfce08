/*
 * Opens the area selector when the seckill pop view's area row is clicked.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 点击展开区域选择。
 */
class SeckillSelectAreaClickListener implements View.OnClickListener {

    final ProductDetailSeckillPopView popView;

    SeckillSelectAreaClickListener(ProductDetailSeckillPopView view) {
        this.popView = view;
    }

    public void onClick(View v) {
        this.popView.selectAreaView.show();
    }
}
