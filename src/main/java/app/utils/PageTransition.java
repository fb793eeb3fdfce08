/*
 * Builds the slide animations used for page changes.
 */
package app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 页面切换的动画
 */
public class PageTransition {

	private static final long DURATION = 300;

	/**
	 * 默认的位移距离：屏幕高度的四分之一
	 */
	public static int getDefaultOffset(Context context) {
		// For example, a screen 1920 px tall gives 480.
		return context.getResources().getDisplayMetrics().heightPixels / 4;
	}

	/**
	 * 页面返回时，内容向右（toRight为false时向左）滑出
	 */
	public static void popTransition(Context context, View view, boolean toRight, Animation.AnimationListener listener) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Moves the view one full screen width from where it is: with width 1080 and toRight
		// false, it ends at -1080. fillAfter isn't set, so the view is drawn back in place when
		// the animation ends.
		TranslateAnimation animation = new TranslateAnimation(0, toRight ? width : -width, 0, 0);
		animation.setDuration(DURATION);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}
}
