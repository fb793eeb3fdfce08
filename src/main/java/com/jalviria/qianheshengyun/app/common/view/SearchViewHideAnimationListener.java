/*
 * Hides the search view's root around a collapse animation: it becomes invisible when the
 * animation starts and is removed from layout when it ends.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.animation.Animation;

/**
 * 收起动画：开始时隐藏，结束时移除占位。
 */
class SearchViewHideAnimationListener implements Animation.AnimationListener {

    final SearchView searchView;

    SearchViewHideAnimationListener(SearchView view) {
        this.searchView = view;
    }

    public void onAnimationStart(Animation animation) {
        // 4 is View.INVISIBLE, which keeps the space so the layout does not jump during the
        // animation.
        this.searchView.searchRoot.setVisibility(4);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, which gives the space back once the animation is over.
        this.searchView.searchRoot.setVisibility(8);
    }
}
