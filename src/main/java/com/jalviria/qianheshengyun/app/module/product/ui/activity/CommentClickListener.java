/*
 * Tap handler for the comments entry. It logs event "1435" with the product number as value, then
 * asks the comment view to show its comments.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 进入评论列表事件统计事件处理
 */
class CommentClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    CommentClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEventWithValue(activity.getApplicationContext(), "1435", activity.mFromGoodsNum);
        activity.mCommentView.showComments();
    }
}
