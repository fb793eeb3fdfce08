/*
 * Builds a two-stage add-to-cart effect on an image view. First the image pulses: it grows to 1.4
 * times its size and shrinks back over 600 ms. Then it flies toward the cart while fading and
 * shrinking. The pulse set is started on the view at once. The flight set is only built and
 * returned here. A FlyAnimationListener on the pulse set starts the flight on the same view when
 * the pulse ends.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class CartFlyAnimator {

	/**
	 * startLocation and cartLocation are read as {x, y} pairs of at least two elements. The flight
	 * offsets are their differences: a start of (100, 800) and a cart of (600, 1500) give a move
	 * of 500 right and 700 down.
	 */
	public static AnimationSet startFlyAnimation(Context mContext, ImageView view, int[] startLocation, int[] cartLocation) {
		
		// 放大
		ScaleAnimation shake = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		shake.setDuration(300); // animation duration
		shake.setFillAfter(true);
		
		// 缩小
		ScaleAnimation shake2 = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		shake2.setDuration(300); // animation duration
		// The shrink is delayed by the grow's 300 ms so that it runs after the grow rather than
		// alongside it in the same set.
		shake2.setStartOffset(300);
		shake2.setFillAfter(true);
		
		final AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(shake);
		animationSet.addAnimation(shake2);

		view.startAnimation(animationSet);
		
		DensityUtils.dip2px(mContext, 20);
		// The horizontal move is linear while the vertical move decelerates. Both run together for
		// 700 ms, so the image follows a curve rather than a straight line.
		TranslateAnimation flyHorizontallyAnimation = new TranslateAnimation(0,
				cartLocation[0] - startLocation[0], 0, 0);
		flyHorizontallyAnimation.setInterpolator(new LinearInterpolator());
		flyHorizontallyAnimation.setRepeatCount(0);
		flyHorizontallyAnimation.setFillAfter(true);
		flyHorizontallyAnimation.setDuration(700);

		TranslateAnimation flyVerticallyAnimation = new TranslateAnimation(0, 0,
				0, cartLocation[1] - startLocation[1]);
		flyVerticallyAnimation.setInterpolator(new DecelerateInterpolator());
		flyVerticallyAnimation.setRepeatCount(0);
		flyVerticallyAnimation.setFillAfter(true);
		flyVerticallyAnimation.setDuration(700);
		
		AlphaAnimation alpha = new AlphaAnimation(1f, 0.3f);  
		alpha.setFillAfter(true);  
		flyVerticallyAnimation.setRepeatCount(0);//TODO: WHY set the animation again?
		alpha.setDuration(700);  
		  
		  
		ScaleAnimation scale = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f);     
		//AnimationSet工具类，参数是boolean类型就可以了，true表示使用Animation的interpolator，false则是使用自己的   
		scale.setFillAfter(true);    
		flyVerticallyAnimation.setRepeatCount(0);
		scale.setDuration(700);  
		
		// With false, each child keeps its own interpolator, which the curved path needs. All four
		// children last 700 ms and start together.
		AnimationSet set = new AnimationSet(false);  
		set.setFillAfter(false);  
		set.addAnimation(alpha);  
		set.addAnimation(scale);  
		set.addAnimation(flyHorizontallyAnimation);  
		set.addAnimation(flyVerticallyAnimation);  
		
		
		
		
		// The flight set is started from this listener once the pulse set reports its end.
		animationSet.setAnimationListener(new FlyAnimationListener(view, set));
		
		return set;
	}
}
