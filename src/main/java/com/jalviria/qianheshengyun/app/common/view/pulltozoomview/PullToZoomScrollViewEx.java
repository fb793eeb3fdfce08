/*
 * In onFinishInflate, every inflated child is moved in order into a vertical LinearLayout inside
 * an internal ScrollView, and the first child becomes the header. Interception starts a zoom when
 * the finger moves down past the touch slop while the ScrollView cannot scroll further up.
 * onTouchEvent then grows the header's layout height by half the drag and restores the saved
 * height on up or cancel.
 */
package com.jalviria.qianheshengyun.app.common.view.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 头部可下拉放大的滚动视图。布局里写在它里面的第一个子View是头部，其余子View是头部下面的内容，
 * 二者一起放进一个ScrollView。ScrollView在顶部时继续下拉，头部随之拉高，松手后恢复原高度。
 */
public class PullToZoomScrollViewEx extends FrameLayout {

	private final ScrollView scrollView;
	private final LinearLayout contentLayout;
	private final int touchSlop;
	private View headerView;
	/**
	 * Header's actual pixel height when the zoom began; the base the drag is added to.
	 */
	private int headerHeight;
	/** 下拉前头部LayoutParams里的高度，松手后还原 */
	private int headerParamHeight;
	/**
	 * Y of the down event, reset when a zoom starts so growth begins from zero.
	 */
	private float downY;
	private boolean zooming;

	public PullToZoomScrollViewEx(Context context) {
		this(context, null);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scrollView = new ScrollView(context);
		scrollView.setFillViewport(true);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(contentLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 把布局里的子View移进ScrollView
		while (getChildCount() > 0) {
			View child = getChildAt(0);
			removeViewAt(0);
			// Keeps the child's declared height but forces full width; margins and other layout
			// attributes are not carried over.
			contentLayout.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					child.getLayoutParams().height));
		}
		headerView = contentLayout.getChildCount() > 0 ? contentLayout.getChildAt(0) : null;
		addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * @return 可放大的头部
	 */
	public View getHeaderView() {
		return headerView;
	}

	/**
	 * @return 包含头部和内容的ScrollView
	 */
	@Override
	public View getRootView() {
		return scrollView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			zooming = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// canScrollVertically(-1) is false when the ScrollView is at its top.
			if (headerView != null && ev.getY() - downY > touchSlop && !scrollView.canScrollVertically(-1)) {
				zooming = true;
				downY = ev.getY();
				headerHeight = headerView.getHeight();
				// Saved as the layout value, which may be WRAP_CONTENT, so the release restores
				// the declared sizing rather than a fixed pixel height.
				headerParamHeight = headerView.getLayoutParams().height;
			}
			break;
		default:
			break;
		}
		// Once zooming, the rest of the gesture comes to onTouchEvent instead of the ScrollView.
		return zooming;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!zooming) {
			// Not zooming, so the default FrameLayout handling applies.
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// 拉动距离减半，手感上有阻力
			setHeaderHeight(headerHeight + (int) Math.max((ev.getY() - downY) / 2, 0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Puts back the saved layout height and ends the zoom, so the next gesture starts
			// fresh.
			setHeaderHeight(headerParamHeight);
			zooming = false;
			break;
		default:
			break;
		}
		return true;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
	}

}
