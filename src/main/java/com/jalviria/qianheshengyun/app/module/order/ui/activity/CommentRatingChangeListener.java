/*
 * On every rating change, reports an analytics event and asks the activity to update the given
 * text view for the new level.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class CommentRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final OrderCommentActivity activity;
    private final TextView ratingText;

    CommentRatingChangeListener(OrderCommentActivity activity, TextView ratingText) {
        this.activity = activity;
        this.ratingText = ratingText;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        AnalyticsUtil.onEvent((Context) activity, "1497");
        // The float rating is truncated toward zero, so a rating of 3.5 is passed as level 3.
        activity.changeLevelText((int) rating, ratingText);
    }
}
