/*
 * Runs when the bounce animator finishes and hands the OvalView over to a background toggle task.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the damped bounce ends the oval turns into the refreshing circle: OvalHeader is told the
 * bounce is over, the next pull may bounce again, and the two refresh bitmaps start alternating.
 */
class BounceAnimationListener extends AnimatorListenerAdapter {
    final OvalView ovalView;

    BounceAnimationListener(OvalView ovalView) {
        this.ovalView = ovalView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ovalView.setDampedvibrationEnd(true);
        // Clears the finished animator reference held by the view.
        ovalView.refreshAnimator = null;
        // The runnable receives this listener, and through it the ovalView, and runs on a new
        // thread.
        new Thread(new BitmapToggleRunnable(this)).start();
    }
}
