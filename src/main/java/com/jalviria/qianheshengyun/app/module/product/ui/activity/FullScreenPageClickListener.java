/*
 * Opens the full-screen image pager at the tapped image, after logging event "1433".
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import productdetail.GoodsImagePagerAdapter;

/**
 * 进入全屏ViewPager事件
 */
class FullScreenPageClickListener implements GoodsImagePagerAdapter.OnItemClickListener {

    final ProductDetailActivity activity;

    FullScreenPageClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        AnalyticsUtil.onEvent(activity.mActivity, "1433");
        // The adapter position is virtual, so it is reduced modulo the number of indicator points.
        // With 4 points, position 9 opens image 1.
        activity.fullScreeViewPager.showAt(v, position % activity.mPointsLayout.getChildCount());
    }
}
