/*
 * Sets the ExpandTagView VISIBLE in onAnimationStart, before the first animated frame, so the
 * expansion is seen from its beginning. The end and repeat hooks do nothing.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.view.View;
import android.view.animation.Animation;

/**
 * 展开动画开始时显示折叠视图
 */
class ExpandAnimationListener implements Animation.AnimationListener {

	final ExpandTagView view;

	ExpandAnimationListener(ExpandTagView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
