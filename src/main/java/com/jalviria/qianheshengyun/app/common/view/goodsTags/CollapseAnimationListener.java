/*
 * Listens to the collapse animation of an ExpandTagView and sets the view GONE only in
 * onAnimationEnd, so it stays visible while shrinking. The start and repeat hooks do nothing.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.view.View;
import android.view.animation.Animation;

/**
 * 闭合动画结束后隐藏折叠视图
 */
class CollapseAnimationListener implements Animation.AnimationListener {

	final ExpandTagView view;

	CollapseAnimationListener(ExpandTagView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
