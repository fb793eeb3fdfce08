/*
 * Closes the goods-detail popup when a touch is released above its header, and swallows every
 * touch on the content view.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;

/**
 * 点击内容区上方时关闭弹窗。
 */
class GoodsDetailPopTouchListener implements View.OnTouchListener {

    final GoodsDetailPopWindow popWindow;
    private final View anchorView;

    GoodsDetailPopTouchListener(GoodsDetailPopWindow window, View view) {
        this.popWindow = window;
        this.anchorView = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // 获取商品详情布局顶部的坐标
        final int top = this.anchorView.findViewById(R.id.tl_goodsdetaulpop_itemhead).getTop();

        // 抬起位置在内容区上方，则直接销毁
        int y = (int) event.getY();
        // Only the release closes the popup; for example, with top 300, lifting at y 120 dismisses
        // it and lifting at y 450 does not.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                this.popWindow.dismiss();
            }
        }
        // Returning true consumes each touch, including down and move events.
        return true;
    }
}
