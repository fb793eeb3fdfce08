/*
 * Tap handler on the full-screen image pager's close control. It logs event "1434" and hides the
 * full-screen pager through its hide method.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 离开全屏ViewPage事件
 */
class FullScreenCloseClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    FullScreenCloseClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.mActivity, "1434");
        activity.fullScreeViewPager.hide();
    }
}
