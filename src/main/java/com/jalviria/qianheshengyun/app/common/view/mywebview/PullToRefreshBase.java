/*
 * Lays out header, refreshable view and footer along the pull axis and hides the two loading
 * layouts with negative padding. Touches are intercepted once the view reports it is at an end and
 * the finger moves past the slop mostly along the axis. pullEvent then scrolls the whole container
 * by half the finger distance and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH at the
 * layout's size. Releasing past that size enters REFRESHING, which smooth-scrolls the layout fully
 * into view and then calls OnRefreshListener. onRefreshComplete scrolls back to 0.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * 下拉（或上拉）刷新容器：刷新头、可刷新的View、刷新尾依次排列，头和尾用负padding藏起来。
 * 可刷新的View滚到头后继续拉，整个容器跟着滚动露出刷新头；拉过刷新头的尺寸松手即进入刷新，
 * 刷新头停在可见处并回调OnRefreshListener，onRefreshComplete后收回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 拉动距离与手指移动距离之比的倒数 */
	static final float FRICTION = 2.0f;
	/**
	 * Duration used both for scrolling back to 0 and for scrolling to the refresh position.
	 */
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	/**
	 * Finger movement that must be exceeded before a drag is recognized.
	 */
	private final int touchSlop;

	/**
	 * Which ends may be pulled at all; checked before every touch is handled.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	/** 当前这次拉动的方向，PULL_FROM_START或PULL_FROM_END */
	private Mode currentMode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	private OnRefreshListener<T> refreshListener;

	/**
	 * Set only once onInterceptTouchEvent has accepted a drag; cleared on up, cancel and RESET.
	 */
	private boolean beingDragged;
	/**
	 * Pull-axis coordinate at touch down; pullEvent measures the pull distance from here.
	 */
	private float initialMotion;
	private float lastMotion;
	/**
	 * Cross-axis coordinate at down, used to reject drags that are mostly sideways.
	 */
	private float lastMotionOther;
	/**
	 * Kept so that starting a new smooth scroll can stop the one still running.
	 */
	private SmoothScrollRunnable currentSmoothScroll;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		Orientation direction = getPullToRefreshScrollDirection();
		// The LinearLayout orientation follows the pull direction, so the three children line up
		// along the pull axis.
		setOrientation(direction == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Runs from the base constructor, so subclass fields are not yet initialized when it is
		// called.
		refreshableView = createRefreshableView(context, attrs);
		// 本项目没有为刷新头声明属性，RotatingLoadingLayout读取的第15项等都取默认值
		TypedArray layoutAttrs = context.obtainStyledAttributes(new int[16]);
		headerLayout = new RotatingLoadingLayout(context, Mode.PULL_FROM_START, direction, layoutAttrs);
		footerLayout = new RotatingLoadingLayout(context, Mode.PULL_FROM_END, direction, layoutAttrs);
		layoutAttrs.recycle();
		addView(headerLayout, createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
		// Zero size with weight 1 gives the refreshable view all the space left after the header
		// and footer.
		addView(refreshableView, createLayoutParams(0));
		((LinearLayout.LayoutParams) refreshableView.getLayoutParams()).weight = 1;
		addView(footerLayout, createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private LinearLayout.LayoutParams createLayoutParams(int size) {
		return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
				? new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return 可刷新的View已滚到开头
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * @return 可刷新的View已滚到末尾
	 */
	protected abstract boolean isReadyForPullEnd();

	public abstract Orientation getPullToRefreshScrollDirection();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final State getState() {
		return state;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/**
	 * @return 可刷新的View允许越界滚动时为true，此时越界由OverscrollHelper带动刷新头
	 */
	public boolean canOverScroll() {
		return OverscrollHelper.isOverScrollEnabled(refreshableView);
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.refreshListener = listener;
	}

	/**
	 * 刷新结束，收回刷新头
	 */
	public final void onRefreshComplete() {
		// Ignored unless refreshing, so a call during a drag does not reset the pull.
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	final void setState(State newState) {
		state = newState;
		// The layout for the current pull direction; RESET instead resets both layouts.
		LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
		switch (newState) {
		case RESET:
			beingDragged = false;
			headerLayout.reset();
			footerLayout.reset();
			// Scrolling back to 0 hides both layouts again behind the negative padding.
			smoothScrollTo(0, SMOOTH_SCROLL_DURATION_MS, 0, null);
			break;
		case PULL_TO_REFRESH:
			layout.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			layout.releaseToRefresh();
			break;
		case REFRESHING:
			layout.refreshing();
			// Negative to reveal the header and positive to reveal the footer; for example, a
			// 150px header gives -150.
			int target = currentMode == Mode.PULL_FROM_END ? footerLayout.getContentSize()
					: -headerLayout.getContentSize();
			// 滚到刷新头完全露出后再回调刷新
			smoothScrollTo(target, SMOOTH_SCROLL_DURATION_MS, 0, new PullStateForwarder(this));
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新头滚到位后由PullStateForwarder调用
	 */
	final void onSmoothScrollEnd() {
		// Checked again here, so a refresh completed while the scroll was still running does not
		// call the listener.
		if (isRefreshing() && refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/**
	 * 把容器滚到value（负值露出刷新头，正值露出刷新尾），并按露出的比例更新刷新头
	 */
	final void setHeaderScroll(int value) {
		// Clamps to the larger layout size; for example, with a 150px header and a 120px footer,
		// -400 becomes -150.
		int max = Math.max(headerLayout.getContentSize(), footerLayout.getContentSize());
		value = Math.max(-max, Math.min(max, value));
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
		// While refreshing, onPull is not called, so the refresh scroll itself does not drive the
		// pull animation.
		if (value != 0 && !isRefreshing()) {
			LoadingLayout layout = value < 0 ? headerLayout : footerLayout;
			if (layout.getContentSize() > 0) {
				// Passes the revealed fraction; for example, -75 with a 150px header gives 0.5,
				// and past the threshold the value exceeds 1.
				layout.onPull(Math.abs(value) / (float) layout.getContentSize());
			}
		}
	}

	/**
	 * @param delay    开始前的等待，毫秒
	 * @param listener 滚动结束时回调，可为null
	 */
	final void smoothScrollTo(int newScrollValue, long duration, long delay, OnSmoothScrollFinishedListener listener) {
		if (currentSmoothScroll != null) {
			// Stops the previous animation so two runnables never move the scroll at the same
			// time.
			currentSmoothScroll.stop();
		}
		int oldScrollValue = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
		if (oldScrollValue != newScrollValue) {
			currentSmoothScroll = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, listener);
			if (delay > 0) {
				postDelayed(currentSmoothScroll, delay);
			} else {
				post(currentSmoothScroll);
			}
		} else if (listener != null) {
			listener.onSmoothScrollFinished();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 负padding把刷新头和刷新尾藏到可见区域之外
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			// Padding equal to the measured header and footer sizes pushes both just outside the
			// visible area.
			setPadding(-headerLayout.getMeasuredWidth(), 0, -footerLayout.getMeasuredWidth(), 0);
		} else {
			setPadding(0, -headerLayout.getMeasuredHeight(), 0, -footerLayout.getMeasuredHeight());
		}
		// 布局过程中requestLayout不生效，放到下一轮
		post(new LayoutRequester(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While disabled or refreshing, no touches are intercepted and the child receives them
		// all.
		if (!mode.isPullEnabled() || isRefreshing()) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			initialMotion = lastMotion = getMotion(event);
			lastMotionOther = getOtherMotion(event);
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float diff = getMotion(event) - lastMotion;
			float otherDiff = getOtherMotion(event) - lastMotionOther;
			// A drag starts only when the move along the axis exceeds the slop and is larger than
			// the sideways move.
			if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(otherDiff)) {
				// A positive diff means the finger moved down or right, which pulls from the
				// start, and only when the view is at its start.
				if (diff > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
					currentMode = Mode.PULL_FROM_START;
				} else if (diff < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
					currentMode = Mode.PULL_FROM_END;
				} else {
					// Neither end applies, so no drag begins and the child keeps the gesture.
					break;
				}
				// Only lastMotion is updated; initialMotion stays at the down point, so the first
				// pull distance includes the slop.
				lastMotion = getMotion(event);
				beingDragged = true;
			}
			break;
		default:
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mode.isPullEnabled() || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The down is claimed only when an end is reached, so the following moves arrive here.
			if (isReadyForPullStart() || isReadyForPullEnd()) {
				initialMotion = lastMotion = getMotion(event);
				lastMotionOther = getOtherMotion(event);
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (beingDragged) {
				lastMotion = getMotion(event);
				pullEvent();
				return true;
			}
			// The touch started here but is not yet a drag, so the intercept logic decides whether
			// it becomes one.
			return onInterceptTouchEvent(event);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				// Only an up past the threshold starts a refresh; a cancel always resets.
				if (state == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
					setState(State.REFRESHING);
				} else {
					setState(State.RESET);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void pullEvent() {
		int newScrollValue;
		int itemDimension;
		if (currentMode == Mode.PULL_FROM_END) {
			// For example, a finger moving up 300px gives 300 / 2 = 150px of footer scroll; max(…,
			// 0) ignores moves back past the start point.
			newScrollValue = Math.round(Math.max(initialMotion - lastMotion, 0) / FRICTION);
			itemDimension = footerLayout.getContentSize();
		} else {
			// For example, a finger moving down 300px gives -150; min(…, 0) keeps the header side
			// non-positive.
			newScrollValue = Math.round(Math.min(initialMotion - lastMotion, 0) / FRICTION);
			itemDimension = headerLayout.getContentSize();
		}
		setHeaderScroll(newScrollValue);
		if (newScrollValue != 0) {
			// Within the layout's size the state is PULL_TO_REFRESH, and beyond it
			// RELEASE_TO_REFRESH. For example, with a 150px header, -100 is pull and -160 is
			// release; moving back to -100 returns to pull.
			if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(State.PULL_TO_REFRESH);
			} else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	private float getMotion(MotionEvent event) {
		return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getX() : event.getY();
	}

	private float getOtherMotion(MotionEvent event) {
		return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getY() : event.getX();
	}

	/**
	 * 逐帧把容器从一个滚动位置移到另一个
	 */
	private final class SmoothScrollRunnable implements Runnable {
		/**
		 * Starts fast and slows toward the target.
		 */
		private final Interpolator interpolator = new DecelerateInterpolator();
		private final int from;
		private final int to;
		private final long duration;
		private final OnSmoothScrollFinishedListener listener;
		/**
		 * Set on the first run, so any postDelayed wait is not counted against the duration.
		 */
		private long startTime = -1;
		private boolean running = true;

		SmoothScrollRunnable(int from, int to, long duration, OnSmoothScrollFinishedListener listener) {
			this.from = from;
			this.to = to;
			this.duration = duration;
			this.listener = listener;
		}

		@Override
		public void run() {
			if (!running) {
				return;
			}
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			}
			// A duration of zero or less jumps to the target in a single step.
			float progress = duration <= 0 ? 1f
					: Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration);
			setHeaderScroll(from + Math.round((to - from) * interpolator.getInterpolation(progress)));
			if (progress < 1f) {
				// Runs again on the next animation frame until progress reaches 1.
				ViewCompatHelper.postOnAnimation(PullToRefreshBase.this, this);
			} else if (listener != null) {
				listener.onSmoothScrollFinished();
			}
		}

		void stop() {
			// The flag makes an already queued run return at once; removeCallbacks also drops any
			// post still waiting in the queue.
			running = false;
			removeCallbacks(this);
		}
	}

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		public boolean isPullEnabled() {
			return this != DISABLED;
		}

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, OVERSCROLLING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnSmoothScrollFinishedListener {
		void onSmoothScrollFinished();
	}

}
