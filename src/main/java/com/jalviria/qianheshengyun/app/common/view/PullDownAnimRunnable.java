/*
 * Ends a pull-down progress step: it sets the refresh animation's progress and finishes it, or
 * stops the pending pull runnable when progress is past its range.
 */
package com.jalviria.qianheshengyun.app.common.view;

/**
 * 更新下拉进度动画。
 */
class PullDownAnimRunnable implements Runnable {

    final PullDownView pullDownView;

    PullDownAnimRunnable(PullDownView view) {
        this.pullDownView = view;
    }

    public void run() {
        // Values up to 360 go to the animation view; 361 and above instead cancel
        // beginPullRunnable on the shared handler.
        if (this.pullDownView.progress < 361) {
            // A negative value, such as -20, is shown as 0.
            if (this.pullDownView.progress <= 0)
                this.pullDownView.progress = 0;

            this.pullDownView.refreshAnimView.setProgress(this.pullDownView.progress);
            this.pullDownView.refreshAnimView.finishLoading();
        } else {
            this.pullDownView.handler.removeCallbacks(this.pullDownView.beginPullRunnable);
        }
        // Cleared on both branches so that a new pull can be scheduled.
        this.pullDownView.isPullPending = false;
    }
}
