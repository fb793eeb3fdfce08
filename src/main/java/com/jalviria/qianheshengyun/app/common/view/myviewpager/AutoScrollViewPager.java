/*
 * Uses a Handler to post ScrollTask every interval milliseconds. Each run advances one page, jumps
 * without animation from the last page back to 0, and reposts itself. A touch down pauses
 * scrolling, and the matching up or cancel resumes it. Detaching drops the pending post, and
 * attaching restarts it if auto-scroll was on.
 */
package com.jalviria.qianheshengyun.app.common.view.myviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 按固定间隔自动翻到下一页的ViewPager，最后一页之后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {
	/**
	 * Delay in milliseconds between page changes; a new value applies from the next post.
	 */
	private long interval = 1500;
	private boolean stopScrollWhenTouch = true;
	/**
	 * True between startAutoScroll and stopAutoScroll; it is kept through detach so that
	 * onAttachedToWindow can resume scrolling.
	 */
	private boolean isAutoScroll;
	/**
	 * 触摸时暂停，抬起后恢复
	 */
	private boolean isStoppedByTouch;
	private final Handler handler = new Handler();
	private final Runnable scrollTask = new ScrollTask(this);

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing any pending post first keeps only one in the queue, so repeated start calls do
		// not make pages change faster.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		// With no adapter or a single page nothing moves, but the task still reposts itself.
		if (adapter != null && adapter.getCount() > 1) {
			int next = getCurrentItem() + 1;
			if (next >= adapter.getCount()) {
				// For example, with 3 pages at item 2, next is 3, so the pager jumps back to 0
				// without animation.
				setCurrentItem(0, false);
			} else {
				setCurrentItem(next, true);
			}
		}
		handler.postDelayed(scrollTask, interval);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			// The pause applies only if scrolling was running, so a touch never restarts scrolling
			// that the caller had stopped.
			if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
				isStoppedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
				isStoppedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the pending post is removed; isAutoScroll stays set.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			startAutoScroll();
		}
	}

	/**
	 * Static class holding the pager in an explicit field; each run calls scrollOnce.
	 */
	static class ScrollTask implements Runnable {
		final AutoScrollViewPager pager;

		ScrollTask(AutoScrollViewPager pager) {
			this.pager = pager;
		}

		@Override
		public void run() {
			pager.scrollOnce();
		}
	}
}
