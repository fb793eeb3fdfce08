/*
 * A Runnable that stores the sum of two views' measured heights in the activity's
 * childLayoutHeight field.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

class CommentChildLayoutHeightUpdater implements Runnable {
    final OrderCommentActivity activity;
    private final View firstView;
    private final View secondView;

    CommentChildLayoutHeightUpdater(OrderCommentActivity activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        // Measured heights are zero until a measure pass has run, so the total is only real after
        // layout. For example, heights of 120 and 80 store 200.
        activity.childLayoutHeight = firstView.getMeasuredHeight()
                + secondView.getMeasuredHeight();
    }
}
