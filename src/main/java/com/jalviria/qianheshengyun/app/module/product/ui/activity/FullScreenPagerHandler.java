/*
 * Keeps the small auto-play pager in step with the full-screen pager. Showing stops auto scroll,
 * hides the small pager and disables swipe-back. Hiding moves it to the image last shown full
 * screen and restarts scrolling; once hidden, it becomes visible again and swipe-back returns.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager.FullScreeViewPagerView;

/**
 * 全屏ViewPager显示隐藏事件处理
 */
class FullScreenPagerHandler implements FullScreeViewPagerView.FullScreenCallback {

    final ProductDetailActivity activity;

    FullScreenPagerHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowStart() {
        activity.autoPlayViewPager.stopAutoScroll();
        activity.autoPlayViewPager.setVisibility(View.INVISIBLE);
        activity.setSwipeBackEnable(false);
    }

    @Override
    public void onHideStart(int position) {
        // oldPosition is the pager's virtual index, and the point count is the real image count,
        // which must be non-zero here. With 4 images and oldPosition 10, oldIndex is 2. Position 3
        // gives slot 1 and moveIndex 11, while position 0 gives slot 2 and moveIndex 12, moving a
        // lap forward instead of back.
        int oldIndex = (activity.oldPosition % activity.mPointsLayout.getChildCount());
        int slot = Math.abs(oldIndex - position);
        int moveIndex = (slot >= 2) ? activity.oldPosition - oldIndex + position + activity.mPointsLayout.getChildCount() :
                (activity.oldPosition - oldIndex + position);
        activity.autoPlayViewPager.setCurrentItem(moveIndex);
        activity.autoPlayViewPager.startAutoScroll();
    }

    @Override
    public void onHideEnd(int position) {
        activity.autoPlayViewPager.setVisibility(View.VISIBLE);
        activity.setSwipeBackEnable(true);
    }

}
