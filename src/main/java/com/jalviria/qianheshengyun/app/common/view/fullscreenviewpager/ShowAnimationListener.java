/*
 * Tells the view's FullScreenCallback when the show slide begins. The end and repeat events do
 * nothing, because the container is made visible before the animation starts.
 */
package com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

	final FullScreeViewPagerView pagerView;

	ShowAnimationListener(FullScreeViewPagerView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (pagerView.bigImageViewListener != null) {
			pagerView.bigImageViewListener.onShowStart();
		}
	}

}
