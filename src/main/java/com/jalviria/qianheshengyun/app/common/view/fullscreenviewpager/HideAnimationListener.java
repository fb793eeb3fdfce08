/*
 * Reports the hide slide to the view's FullScreenCallback, passing the pager's current item at the
 * start and at the end. It hides the container only after the animation finishes, so the slide
 * stays visible while it runs.
 */
package com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final FullScreeViewPagerView pagerView;

	HideAnimationListener(FullScreeViewPagerView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (pagerView.bigImageViewListener != null) {
			pagerView.bigImageViewListener.onHideEnd(pagerView.viewPager.getCurrentItem());
		}
		pagerView.containerLayout.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (pagerView.bigImageViewListener != null) {
			pagerView.bigImageViewListener.onHideStart(pagerView.viewPager.getCurrentItem());
		}

	}

}
