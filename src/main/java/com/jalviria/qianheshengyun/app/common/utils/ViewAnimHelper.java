/*
 * Slides views down into place when shown and up out of place when hidden. One shared stateless
 * instance is returned whatever view is passed to get.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图从上方滑入显示、向上滑出隐藏的动画
 */
public class ViewAnimHelper {

	private static final long DURATION = 300;

	private static final ViewAnimHelper INSTANCE = new ViewAnimHelper();

	public static ViewAnimHelper get(View view) {
		return INSTANCE;
	}

	/**
	 * 已显示时不做处理
	 */
	public void show(View view) {
		// Only the visibility is checked, so a view already visible gets no animation.
		if (view.getVisibility() == View.VISIBLE) {
			return;
		}
		// Made visible before the animation starts, so the view is drawn while it slides.
		view.setVisibility(View.VISIBLE);
		// Y values are fractions of the view's own height: from -1, one full height above, to 0,
		// its laid-out position. X stays fixed.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(DURATION);
		view.startAnimation(animation);
	}

	/**
	 * 已隐藏时不做处理
	 */
	public void hide(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		animation.setDuration(DURATION);
		view.startAnimation(animation);
		view.setVisibility(View.GONE);
	}
}
