/*
 * A ListView that reports touch movement to an OnScrollOverListener before scrolling normally.
 * Each move computes the raw-Y change since the previous event. The listener receives every down,
 * move and up. It also gets onPullDown when the list is at its top and the finger moves down, and
 * onLoadMore when the last visible row is within bottomPosition of the end and the finger moves
 * up. Any callback that returns true consumes the event, so ListView's own scrolling skips it.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 滑到顶部继续下拉、滑到底部继续上拉时回调的ListView
 */
public class ScrollOverListView extends ListView {

	/**
	 * A default listener is installed so onTouchEvent never needs a null check. For the same
	 * reason, setOnScrollOverListener must not be given null.
	 */
	private OnScrollOverListener onScrollOverListener = new NoOpScrollOverListener(this);
	/**
	 * 距离底部几条时算作到底
	 */
	private int bottomPosition;
	/**
	 * Screen Y of the previous down or move event. Each delta is measured against it.
	 */
	private int lastY;

	public ScrollOverListView(Context context) {
		super(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollOverListener(OnScrollOverListener onScrollOverListener) {
		this.onScrollOverListener = onScrollOverListener;
	}

	public void setBottomPosition(int bottomPosition) {
		this.bottomPosition = bottomPosition;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				if (onScrollOverListener.onMotionDown(ev)) {
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: previous 300 and now 320 give delta 20, a downward move. lastY is
				// updated before the callbacks, so each move reports only its own step.
				int delta = y - lastY;
				lastY = y;
				if (onScrollOverListener.onMotionMove(ev, delta)) {
					return true;
				}
				// 第一条完整显示时继续下拉
				if (delta > 0 && getFirstVisiblePosition() == 0
						&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop())) {
					// Counts as the top when the first adapter position is 0 and the first child's
					// top is at or below the top padding. An empty child list also counts as the
					// top.
					if (onScrollOverListener.onPullDown(delta)) {
						return true;
					}
				}
				// 已到底部时继续上拉
				if (delta < 0 && getCount() > 0
						&& getLastVisiblePosition() >= getCount() - 1 - bottomPosition) {
					// Example: with 20 items and bottomPosition 2, this fires once the last
					// visible position is 17 or more, and only while moving up.
					if (onScrollOverListener.onLoadMore(delta)) {
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (onScrollOverListener.onMotionUp(ev)) {
					return true;
				}
				break;
		}
		// Passes the event to ListView for normal scrolling whenever no callback consumed it.
		return super.onTouchEvent(ev);
	}

	/**
	 * 滑动越界的回调，返回true表示事件已处理
	 */
	public interface OnScrollOverListener {
		/**
		 * 到顶后继续下拉
		 *
		 * @param topMargin 本次下拉的距离
		 */
		boolean onPullDown(int topMargin);

		/**
		 * 到底后继续上拉
		 *
		 * @param bottomMargin 本次上拉的距离
		 */
		boolean onLoadMore(int bottomMargin);

		boolean onMotionDown(MotionEvent ev);

		boolean onMotionMove(MotionEvent ev, int delta);

		boolean onMotionUp(MotionEvent ev);
	}
}
