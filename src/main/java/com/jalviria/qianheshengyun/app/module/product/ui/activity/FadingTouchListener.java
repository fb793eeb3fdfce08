/*
 * Forwards every touch the floating fading view receives, on start, move and end alike, to the
 * auto-play image pager's dispatchTouchEvent. This lets swipes on the overlay scroll the pager
 * beneath it. Each callback passes the same MotionEvent object straight through.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.MotionEvent;

import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingView;

/**
 * 自定义悬浮View，获取触摸事件，分发到自定义ViewPager滚动
 */
class FadingTouchListener implements FadingView.FadingTouchHandler {

    final ProductDetailActivity activity;

    FadingTouchListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchStart(MotionEvent ev) {
        activity.autoPlayViewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onTouchMove(MotionEvent ev) {
        activity.autoPlayViewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onTouchEnd(MotionEvent ev) {
        activity.autoPlayViewPager.dispatchTouchEvent(ev);
    }
}
