/*
 * Tracks the image pager's selected page and updates the indicator points. Each selection stores
 * the virtual index in oldPosition, which FullScreenPagerHandler uses to return to the right
 * image. The scroll and state callbacks are empty.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * ViewPager滑动事件，更新指示点
 */
class ProductPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductDetailActivity activity;

    ProductPageChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        activity.oldPosition = index;
        activity.updatePoint(index);
    }

}
