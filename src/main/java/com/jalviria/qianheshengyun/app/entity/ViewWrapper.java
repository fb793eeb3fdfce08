/*
 * Both accessors need the view's layout params to be set; otherwise they throw
 * NullPointerException.
 */
package com.jalviria.qianheshengyun.app.entity;

import android.view.View;

/**
 * Gives a view a "height" property for ObjectAnimator: reads and sets the layout height.
 */
public class ViewWrapper {
	private View mTarget;

	public ViewWrapper(View mTarget) {
		this.mTarget = mTarget;
	}

	public int getHeight() {
	return mTarget.getLayoutParams().height;
	}

	public void setHeight(int height) {
	mTarget.getLayoutParams().height = height;
	// Without requestLayout, the new height would not be applied to the view.
	mTarget.requestLayout();
	}
}
