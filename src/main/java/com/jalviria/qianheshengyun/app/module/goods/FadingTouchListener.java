/*
 * Forwards every touch phase unchanged to mTurnPlayViewPager, so the pager receives a complete
 * start, move and end sequence; dropping any phase would leave it with a half-finished gesture.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.view.MotionEvent;

import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingView;

/**
 * 悬浮View上的触摸转给头部图片轮播
 */
class FadingTouchListener implements FadingView.FadingTouchHandler {

	final GoodsDetailActivity activity;

	FadingTouchListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchStart(MotionEvent ev) {
		activity.mTurnPlayViewPager.dispatchTouchEvent(ev);
	}

	@Override
	public void onTouchMove(MotionEvent ev) {
		activity.mTurnPlayViewPager.dispatchTouchEvent(ev);
	}

	@Override
	public void onTouchEnd(MotionEvent ev) {
		activity.mTurnPlayViewPager.dispatchTouchEvent(ev);
	}
}
