/*
 * Callers configure it with the setters and then call createView once. createView stacks the
 * header beneath the content in a FrameLayout and adds a transparent spacer, sized to the header,
 * as the ListView's first row. Every list scroll runs update. update moves the header by
 * translationY so it follows the spacer, then, when active, reports progress to the subclass, the
 * content top to HeightChangeListener, and hover changes to FadingItemCallback. The spacer
 * forwards its touches to FadingTouchHandler.
 */
package com.jalviria.qianheshengyun.app.common.view.faddingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 头部在列表后面的详情页布局：createView把头部放在底层，内容里的ListView在上层，列表第一项是与头部等高的
 * 透明占位，头部随列表一起滚动。占位收到的触摸交给FadingTouchHandler（如转给头部里的ViewPager）。
 * 滚动时报告内容顶边在屏幕上的位置，内容顶边到达标题栏底部时报告悬浮状态；setActive(false)期间不报告。
 */
public abstract class FadingView {

	private View headerView;
	private View contentLayout;
	private ListView listView;
	/**
	 * First list header; its height follows headerView's measured height.
	 */
	private SpacerView spacerView;
	/**
	 * Distance from the list top at which hover begins; contentTop is compared with it.
	 */
	private int titleBarHeight;
	private boolean hoverEnabled;
	/**
	 * Last hover state reported, so onIsHover fires only on changes.
	 */
	private boolean hover;
	/**
	 * When false, update still moves the header but skips every callback.
	 */
	private boolean active = true;
	private FadingTouchHandler touchHandler;
	private HeightChangeListener heightChangeListener;
	private FadingItemCallback itemCallback;

	public FadingView setHeaderView(View headerView) {
		this.headerView = headerView;
		return this;
	}

	/**
	 * @param contentLayout 本身是ListView，或包含id为android.R.id.list的ListView
	 */
	public FadingView setContentLayout(View contentLayout) {
		// Required. createView needs a ListView here or under android.R.id.list, and a lookup that
		// finds nothing gives null.
		this.contentLayout = contentLayout;
		return this;
	}

	public void setTitleBarHeight(int titleBarHeight) {
		this.titleBarHeight = titleBarHeight;
	}

	public void setHoverEnabled(boolean hoverEnabled) {
		// Hover reports also need an item callback; if either is missing, onIsHover is never sent.
		this.hoverEnabled = hoverEnabled;
	}

	public void setTouchListener(FadingTouchHandler touchHandler) {
		this.touchHandler = touchHandler;
	}

	public void setHeightChangeListener(HeightChangeListener listener) {
		this.heightChangeListener = listener;
	}

	public void setItemCallback(FadingItemCallback callback) {
		this.itemCallback = callback;
	}

	/**
	 * 页面不可见时传false，期间滚动不再回调；恢复为true时按当前位置更新一次
	 */
	public void setActive(boolean active) {
		this.active = active;
		// Before createView, listView is null, so nothing is updated yet.
		if (active && listView != null) {
			update();
		}
	}

	/**
	 * 生成头部与内容叠放的View，须在ListView设置adapter之前调用
	 */
	public View createView(Context context) {
		FrameLayout root = new FrameLayout(context);
		// The header is added first so it is drawn beneath the content layout.
		root.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listView = contentLayout instanceof ListView ? (ListView) contentLayout
				: (ListView) contentLayout.findViewById(android.R.id.list);
		spacerView = new SpacerView(context);
		// Added as a non-selectable header with no data, so it never appears as an adapter item to
		// the caller.
		listView.addHeaderView(spacerView, null, false);
		// Replaces any scroll listener set earlier on the list. Callers receive scroll events
		// through FadingItemCallback instead.
		listView.setOnScrollListener(new ScrollListener());
		// 头部高度变化（如图片加载后）时占位跟着变
		headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				// Only height changes matter, because the spacer re-measures from headerView's
				// measured height.
				if (bottom - top != oldBottom - oldTop) {
					spacerView.requestLayout();
				}
			}
		});
		return root;
	}

	/**
	 * 头部滚出的距离变化时调用
	 *
	 * @param scrolled 头部已滚出的距离
	 * @param range    头部滚到标题栏下沿为止的总距离
	 */
	protected abstract void onHeaderScrolled(int scrolled, int range);

	final void update() {
		int headerHeight = headerView.getHeight();
		// 内容顶边（占位的底边）相对列表顶部的位置；占位已滚出时内容顶边在列表顶部之上
		int contentTop = listView.getFirstVisiblePosition() == 0 && listView.getChildCount() > 0
				? listView.getChildAt(0).getBottom() : 0;
		// Places the header's bottom at the content top. Example: header 600 and contentTop 450
		// give -150. Once the spacer is off screen, contentTop is 0 and the header sits fully
		// above.
		headerView.setTranslationY(contentTop - headerHeight);
		if (!active) {
			return;
		}
		// scrolled is how far the spacer's bottom has risen. range is kept at least 1 so
		// subclasses can divide by it. Example: header 600, title bar 100 and contentTop 450 give
		// scrolled 150 and range 500.
		onHeaderScrolled(headerHeight - contentTop, Math.max(headerHeight - titleBarHeight, 1));
		if (heightChangeListener != null) {
			int[] location = new int[2];
			listView.getLocationOnScreen(location);
			// The list's screen Y plus contentTop gives the content's top edge on screen.
			heightChangeListener.onHeightChangeListener(location[1] + contentTop);
		}
		// With the spacer off screen, contentTop is 0, which counts as hover whenever
		// titleBarHeight is not negative.
		boolean nowHover = contentTop <= titleBarHeight;
		// hover changes only inside this check, so while hover is disabled the field keeps its
		// last value.
		if (hoverEnabled && itemCallback != null && nowHover != hover) {
			hover = nowHover;
			itemCallback.onIsHover(hover);
		}
	}

	private class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// update runs even when inactive so the header keeps following the list.
			update();
			if (active && itemCallback != null) {
				itemCallback.onListViewOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}

	/**
	 * 列表第一项：与头部等高的透明占位，触摸交给touchHandler
	 */
	private class SpacerView extends View {
		SpacerView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Height follows the header's last measured height and ignores the list's height spec.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerView.getMeasuredHeight());
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (touchHandler == null) {
				// Without a handler the spacer declines touches and leaves them to the list.
				return false;
			}
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				touchHandler.onTouchStart(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				touchHandler.onTouchMove(ev);
				break;
			// Any other action, including up, cancel and pointer changes, ends the gesture for the
			// handler.
			default:
				touchHandler.onTouchEnd(ev);
				break;
			}
			// Returning true keeps the rest of the gesture coming to the spacer unless the list
			// intercepts it.
			return true;
		}
	}

	public interface FadingTouchHandler {
		void onTouchStart(MotionEvent ev);

		void onTouchMove(MotionEvent ev);

		void onTouchEnd(MotionEvent ev);
	}

	public interface HeightChangeListener {
		/**
		 * @param top 内容顶边在屏幕上的纵坐标
		 */
		void onHeightChangeListener(int top);
	}

	public interface FadingItemCallback {
		/**
		 * @param isHover 内容顶边是否已到标题栏下沿
		 */
		void onIsHover(boolean isHover);

		void onListViewOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public interface OnFadingListener {
		/**
		 * @param alpha 标题栏背景的不透明度，0到255
		 */
		void onFading(int alpha);
	}

}
