/*
 * Links the two stages of the cart effect. When the watched animation starts, it makes the image
 * visible. When that animation ends, it starts the stored follow-up set on the same image.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

class FlyAnimationListener implements Animation.AnimationListener{
	
	private final ImageView view;
	private final AnimationSet animationSet;

	FlyAnimationListener(ImageView view, AnimationSet animationSet) {
		this.view = view;
		this.animationSet = animationSet;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.startAnimation(animationSet);
		
	}
}
