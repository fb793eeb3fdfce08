/*
 * Lays out each child as a full-height page stacked vertically, and scrolls the container itself
 * one page at a time. A Handler posts NextPageTask every duration seconds. nextPage starts a 500
 * ms Scroller animation to the next page offset, and computeScroll applies it frame by frame.
 * Adding a child or calling restartTimer resets to page 0 and reschedules. Removing all views or
 * detaching cancels the pending task.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 竖直方向逐页自动滚动的容器，每页是一个子View，间隔由setDuration设定（秒）。
 * 滚到最后一页后无动画地回到第一页，所以最后一页放第一页的副本即可首尾相接。
 */
public class VerticalPager extends ViewGroup {
	/**
	 * Seconds between page turns. It is read each time the task is posted, so a change applies
	 * from the next scheduling.
	 */
	private int duration = 3;
	/**
	 * Index of the page the scroll is on or moving to. onLayout scrolls to it.
	 */
	private int currentPage;
	private final Scroller scroller;
	/**
	 * The no-argument Handler binds to the creating thread's looper, so the page task runs on that
	 * thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable nextPageTask = new NextPageTask(this);

	public VerticalPager(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public VerticalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * @param duration 翻页间隔，秒
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * 回到第一页并重新开始计时
	 */
	public void restartTimer() {
		// Removing first keeps at most one pending task, so repeated calls do not make pages turn
		// faster.
		handler.removeCallbacks(nextPageTask);
		scroller.forceFinished(true);
		currentPage = 0;
		scrollTo(0, 0);
		// Example: duration 3 posts the first turn 3000 ms later.
		handler.postDelayed(nextPageTask, duration * 1000L);
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		// Every added child restarts from page 0, so adding pages one after another still leaves a
		// single timer.
		restartTimer();
	}

	@Override
	public void removeAllViews() {
		// Cancels the timer without rescheduling it; the next addView starts it again.
		handler.removeCallbacks(nextPageTask);
		super.removeAllViews();
		currentPage = 0;
		scrollTo(0, 0);
	}

	void nextPage() {
		// With fewer than two children, or before layout gives a height, nothing scrolls, but the
		// task is still re-posted so turning begins once both conditions hold.
		if (getChildCount() > 1 && getHeight() > 0) {
			// Example: with 3 children and currentPage 2, the scroll jumps to 0 without animation,
			// currentPage becomes 1, and the animation runs to one page height.
			if (currentPage >= getChildCount() - 1) {
				currentPage = 0;
				scrollTo(0, 0);
			}
			currentPage++;
			// dy is measured from the current scrollY, so an unfinished scroll heads to the new
			// target. Example: height 200, page 2 and scrollY 150 give dy 250.
			scroller.startScroll(0, getScrollY(), 0, currentPage * getHeight() - getScrollY(), 500);
			invalidate();
		}
		handler.postDelayed(nextPageTask, duration * 1000L);
	}

	@Override
	public void computeScroll() {
		// Returns true while the animation runs; postInvalidate asks for another frame until it
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The first pass measures with unspecified height to find the tallest child.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
			childHeight = Math.max(childHeight, child.getMeasuredHeight());
		}
		// resolveSize fits that height to the spec. Example: a tallest child of 120 under AT_MOST
		// 100 gives 100, while an EXACTLY spec always wins.
		int height = resolveSize(childHeight, heightMeasureSpec);
		// 每页与容器同高
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans from i*h to (i+1)*h, so page i's scroll offset is i*h.
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		// Applies the offset again after every layout, so a height change keeps the same page in
		// view.
		scrollTo(0, currentPage * height);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending task so nextPage stops running on a detached view. Re-attaching does
		// not restart the timer by itself.
		handler.removeCallbacks(nextPageTask);
		super.onDetachedFromWindow();
	}

	/**
	 * The same instance is both posted and removed, which lets removeCallbacks match it.
	 */
	static class NextPageTask implements Runnable {
		final VerticalPager pager;

		NextPageTask(VerticalPager pager) {
			this.pager = pager;
		}

		@Override
		public void run() {
			pager.nextPage();
		}
	}
}
