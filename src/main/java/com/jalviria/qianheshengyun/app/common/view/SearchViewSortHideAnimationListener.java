/*
 * Hides the sort search view's root around a collapse animation, the same way
 * SearchViewHideAnimationListener does for the plain search view.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.animation.Animation;

/**
 * 收起动画：开始时隐藏，结束时移除占位。
 */
class SearchViewSortHideAnimationListener implements Animation.AnimationListener {

    final SearchViewSort searchViewSort;

    SearchViewSortHideAnimationListener(SearchViewSort sort) {
        this.searchViewSort = sort;
    }

    public void onAnimationStart(Animation animation) {
        // 4 is View.INVISIBLE, which keeps the space while the animation plays.
        this.searchViewSort.searchRoot.setVisibility(4);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, which removes the space after the animation ends.
        this.searchViewSort.searchRoot.setVisibility(8);
    }
}
