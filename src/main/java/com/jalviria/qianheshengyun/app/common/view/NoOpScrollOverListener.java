/*
 * Gives a scroll-over list a placeholder listener that returns false from every pull, load-more
 * and motion callback, so the list can call it before a real listener is set.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.MotionEvent;

/**
 * 初始化默认的空监听。
 */
class NoOpScrollOverListener implements ScrollOverListView.OnScrollOverListener {

    final ScrollOverListView scrollOverListView;

    NoOpScrollOverListener(ScrollOverListView view) {
        this.scrollOverListView = view;
    }

    /**
     * Each method here returns false and has no side effects, whatever event or distance it gets.
     */
    public boolean onPullDown(final int deltaX) {
        return false;
    }

    public boolean onLoadMore(int scrollX) {
        return false;
    }

    public boolean onMotionDown(MotionEvent ev) {
        return false;
    }

    public boolean onMotionMove(MotionEvent ev, int direction) {
        return false;
    }

    public boolean onMotionUp(MotionEvent ev) {
        return false;
    }
}
