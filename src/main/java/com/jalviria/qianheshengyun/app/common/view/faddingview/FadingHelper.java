/*
 * Drives a title bar's background alpha from FadingView's header-scroll callback. initActionBar
 * installs a mutated copy of the chosen drawable with the current alpha. onHeaderScrolled maps the
 * scrolled distance over its range onto 0–255, then updates the drawable and notifies
 * OnFadingListener only when the value changes.
 */
package com.jalviria.qianheshengyun.app.common.view.faddingview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 标题栏背景随头部滚出逐渐显现：头部未滚动时背景透明，滚到标题栏下沿时完全不透明。
 */
public class FadingHelper extends FadingView {

	private int backgroundResId;
	private Drawable background;
	private int alpha;
	private OnFadingListener onFadingListener;

	public FadingHelper setActionBarBackground(int resId) {
		// Must be set before initActionBar, which loads this resource.
		this.backgroundResId = resId;
		return this;
	}

	/**
	 * 把背景设到标题栏上，初始透明
	 */
	public void initActionBar(Activity activity, View titleBar) {
		// mutate后改透明度不影响别处用到的同一图片
		background = activity.getResources().getDrawable(backgroundResId).mutate();
		background.setAlpha(alpha);
		titleBar.setBackgroundDrawable(background);
	}

	public void setOnFadingListener(OnFadingListener listener) {
		this.onFadingListener = listener;
	}

	@Override
	protected void onHeaderScrolled(int scrolled, int range) {
		// Clamps scrolled into 0..range first. Example with range 400: scrolled 100 gives 63,
		// scrolled -20 gives 0, and scrolled 500 gives 255.
		int newAlpha = (int) (255f * Math.min(Math.max(scrolled, 0), range) / range);
		if (newAlpha == alpha) {
			return;
		}
		alpha = newAlpha;
		// Scroll reports can arrive before initActionBar; the alpha is kept and applied when the
		// background is created.
		if (background != null) {
			background.setAlpha(alpha);
		}
		if (onFadingListener != null) {
			onFadingListener.onFading(alpha);
		}
	}

}
