/*
 * Wraps a ScrollOverListView under an inflated header and adds a footer to it, turning the list's
 * over-scroll callbacks into pull-to-refresh and load-more behaviour. Touch callbacks grow or
 * shrink headerHeight by half the finger travel and resize the header. On release, a daemon Timer
 * steps headerHeight by SCROLL_STEP every 10 ms, sending MSG_SCROLL after each step and MSG_LOAD
 * once the header settles at refreshHeight. Loading, finishing and scrolling go through message
 * codes sent to the shared handler. Load-more is gated by the isLoadingMore, hasMore,
 * enableLoadMore and noMoreData flags, which updateFooter, setHasMore and disableLoadMore set.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.listview.PullRefreshAnimView;
import com.jalviria.qianheshengyun.app.entity.ViewWrapper;

import app.utils.Logger;
import app.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带下拉刷新头部和自动加载尾部的ListView
 * 
 */
public class PullDownView extends LinearLayout implements ScrollOverListView.OnScrollOverListener {

	static final String TAG = PullDownView.class.getSimpleName();

	public interface HeaderStateListener {
		void onHeaderStateChanged(boolean stateIsVisible);
	}

	private static final int STATE_NORMAL = 0;
	private static final int STATE_PULL_DOWN = 1;
	private static final int STATE_RELEASE = 2;

	private static final int DEFAULT_HEADER_HEIGHT = 50;
	private static final int SCROLL_STEP = 10;

	/**
	 * Message codes sent to handler: MSG_SCROLL from the timer tasks after each step, MSG_LOAD
	 * when a refresh is triggered, and MSG_FINISH from finishLoading, onDataChanged and
	 * getListView.
	 */
	private static final int MSG_LOAD = 2;
	private static final int MSG_FINISH = 3;
	private static final int MSG_SCROLL = 4;
	private static final int MSG_RESET = 5;

	// 下拉刷新的回调接口
	OnPullDownListener pullDownListener;

	private ScrollOverListView listView;
	PullRefreshAnimView refreshAnimView;
	private LinearLayout.LayoutParams headerParams;
	View headerView;
	TextView headerText;
	
	TextView dateText;

	View footerView;
	TextView footerText;
	View footerLoading;

	private HeaderStateListener stateListener;

	/**
	 * Pull height in pixels at which the header switches to release-to-refresh; initView replaces
	 * 120 with 80dp, and adjustHeaderLayout with 61dp.
	 */
	private int refreshHeight = 120;
	
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("今天 HH:mm");

	private boolean hasMore = true;
	/**
	 * Number of positions from the end, footer included, at which an idle scroll starts load-more;
	 * set by setHasMore.
	 */
	private int loadThreshold = 1;

	private boolean enableLoadMore = true;

	/**
	 * Set once all data is marked loaded; it blocks load-more until showReloadButton clears it.
	 */
	boolean noMoreData = false;

	// 是否自动显示loading
	private boolean autoShowLoading = true;

	int headerState = STATE_NORMAL;

	/**
	 * Ring angle for refreshAnimView, 0 to 360, derived from headerHeight relative to
	 * refreshHeight.
	 */
	int progress = 0;

	/**
	 * Running pull amount in pixels; it can differ from headerParams.height, which holds the
	 * height last applied to the header layout.
	 */
	int headerHeight;

	private boolean isHeaderHidden;

	private float touchStartY;

	private boolean isTouching;

	boolean isLoading;

	/**
	 * While set, beginPullRefresh does not post beginPullRunnable again.
	 */
	boolean isPullPending = false;

	boolean isLoadingMore;

	boolean enabled = true;

	/**
	 * Receives the MSG_ codes; the timer tasks run on a background thread and never touch views
	 * themselves, they only send MSG_SCROLL and MSG_LOAD here.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PullDownHandler(this);

	Runnable resetLoadingRunnable = new PullDownFooterRunnable(this);

	Runnable beginPullRunnable = new PullDownAnimRunnable(this);

	public PullDownView(Context context) {
		super(context);
		initView(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 完成刷新
	 */
	public void finishLoading() {
		handler.sendEmptyMessage(MSG_FINISH);
	}

	/**
	 * 数据发生变化，通知adapter更新数据
	 * 
	 * @param adapter
	 */
	public void onDataChanged(BaseAdapter adapter) {
		// A null adapter throws before MSG_FINISH is sent, so the refresh state is left as it was.
		if (adapter == null)
			throw new NullPointerException("adapter must not null！");
		adapter.notifyDataSetChanged();
		handler.sendEmptyMessage(MSG_FINISH);
	}

	public boolean isAutoShowLoading() {
		return autoShowLoading;
	}

	public void setAutoShowLoading(boolean autoShowLoading) {
		this.autoShowLoading = autoShowLoading;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.pullDownListener = listener;
	}

	public ListView getListView() {
		// Calling this has a side effect: while idle, enabled and autoShowLoading, it marks a
		// refresh as running and sends MSG_LOAD; otherwise it sends MSG_FINISH. Each call queues
		// one of the two.
		if (!isLoading && enabled && isAutoShowLoading()) {
			isLoading = true;
			isHeaderHidden = false;
			handler.sendEmptyMessage(MSG_LOAD);
		} else {
			handler.sendEmptyMessage(MSG_FINISH);
		}
		return listView;
	}

	public void setHasMore(boolean hasMore, int bottomLimit) {
		// With more pages the footer hides and bottomLimit goes to the list; without, the footer
		// shows the reload text. loadThreshold takes bottomLimit in both cases.
		if (hasMore) {
			listView.setBottomPosition(bottomLimit);
			footerView.setVisibility(View.GONE);
		} else {
			footerText.setText(getContext().getString(R.string.click_reload));
			footerView.setVisibility(View.VISIBLE);
		}
		this.hasMore = hasMore;
		loadThreshold = bottomLimit;
	}

	/**
	 * 初始化
	 */
	private void initView(Context context) {
		// 设置属性
		setOrientation(LinearLayout.VERTICAL);
		setDrawingCacheEnabled(false); // 取消绘图缓存
		// Converts 80dp with DensityUtils to set the release threshold.
		refreshHeight = DensityUtils.dip2px(context, 80);
	
		// 头部在ListView第一条之上，用于显示下拉刷新、释放刷新和加载动画
		headerView = LayoutInflater.from(context).inflate(R.layout.pulldown_header,null);
		headerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Logger.logInfo(TAG,"mHeaderViewParams.width="+headerParams.width);
		Logger.logInfo(TAG,"mHeaderViewParams.height="+headerParams.height);
		int measuredheight = headerView.getHeight();
		Logger.logInfo(TAG,"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxmeasuredheight="+measuredheight);
		// Index 0 puts the header above the list, which is added later in this method.
		addView(headerView, 0, headerParams);

		// 头部中的文本
		headerText = (TextView) headerView.findViewById(R.id.pulldown_header_text);
		dateText = (TextView) headerView.findViewById(R.id.pulldown_header_date);
		//显示当前日期
		dateText.setText("最后更新："+dateFormat.format(new Date(System.currentTimeMillis())));
		refreshAnimView = (PullRefreshAnimView) headerView.findViewById(R.id.head_roundProgressBa);
		
		
		// 尾部在ListView最后一条之后
		footerView = LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		footerLoading = footerView.findViewById(R.id.pulldown_footer_loading);
		// 点击重试加载数据
		footerView.setOnClickListener(new PullDownFooterClickListener(this));

		// 实例化listview
		listView = new ScrollOverListView(context);
		listView.setOnScrollOverListener(this);
		listView.setCacheColorHint(0);
	
		// The footer is added before setAdapter, which ListView on older platforms requires for
		// footers to show.
		listView.addFooterView(footerView);// 添加尾部
		// getListAdapter is protected so a subclass can supply this adapter; the base version
		// returns the list's current adapter.
		listView.setAdapter(getListAdapter(listView));// 设置adapter
		addView(listView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		//设置滑动监听器
		listView.setOnScrollListener(new PullDownScrollListener(ImageLoader2.getImageLoader(), true, true));
		
		//PullDownView一些事件监听
		this.pullDownListener = new DefaultPullDownListener(this);
	}



	/**
	 * 获得ListView的adapter
	 * 
	 * @param listView
	 * @return
	 */
	protected ListAdapter getListAdapter(ListView listView) {
		return listView != null ? listView.getAdapter() : null;
	}

	/**
	 * 修改头部状态文本并计算进度
	 */
	private void updateHeaderText() {
		// Only transitions change the text, so repeated calls in the same state leave it alone.
		// Reaching refreshHeight pins progress at a full 360 degree ring.
		if (headerParams.height >= refreshHeight) {
			// 拉动的高度大于等于定义的进度值
			if (headerState != STATE_RELEASE) {
				//头部转动的角度为360度
				progress = 360;
				headerState = STATE_RELEASE;
				// 释放刷新
				headerText.setText(getContext().getResources().getString(R.string.pull_down_refresh_release_label));
			}
		} else {
			if (headerState != STATE_PULL_DOWN) {
				headerState = STATE_PULL_DOWN;
				// 下拉刷新
				headerText.setText("下拉刷新");
			}
		}
	}

	final void setHeaderHeight(int height) {
		Logger.logInfo(TAG,"height="+height);
		// Zero means collapse: listeners hear false, on API 14+ the header animates from its last
		// height to 0, and headerHeight is zeroed after a 10 ms sleep. Any other value is applied
		// to the layout params at once and listeners hear true.
		if (height == 0) {
			// 需要重置Header，回调给外部
			if (stateListener != null) {
				stateListener.onHeaderStateChanged(false);
			}
			
			if(Build.VERSION.SDK_INT>=14){
				animateHeight(headerView,headerHeight);
			}
		    try {
		    	Thread.sleep(10);
		    	headerHeight = 0;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// 需要显示Header，回调给外部
			if (stateListener != null) {
				stateListener.onHeaderStateChanged(true);
			}
			this.headerHeight = height;
			headerParams.height = height;
			headerView.setLayoutParams(headerParams);
			//在measure当中修改高度
			headerView.measure(headerParams.width,headerParams.height);
		}
	}
	
	/**
	 * 用属性动画把头部高度收回到0
	 */
	@SuppressLint({ "NewApi" })
	private void animateHeight(View view,int enterHeight){
        ObjectAnimator oa = ObjectAnimator.ofInt(new ViewWrapper(view),"height",enterHeight, 0);
        // Duration is the start height minus 25, in milliseconds, floored at 0: a 240px header
        // collapses in 215 ms, a 20px one at once.
        oa.setDuration(enterHeight-25 > 0 ? enterHeight-25 : 0);
        oa.start();
	}
	

	/**
	 * 下拉刷新控制
	 */
	@Override
	public boolean onPullDown(int topMargin) {
		// Pulls are taken only while not loading and when the list has rows besides the footer;
		// returning true consumes the over-scroll.
		if (!isLoading
				&& (listView.getCount() - listView.getFooterViewsCount()) != 0) {	
			// The header grows by half the over-scroll, rounded up: a topMargin of -15 adds 8
			// pixels.
			headerHeight += (int) Math.ceil(Math.abs(topMargin) / 2.0);
			if (headerHeight >= 0) {
				Logger.logInfo(TAG, "111111mHeaderIncremental=" + headerHeight);
				// 更新头部显示
				setHeaderHeight(headerHeight);
				// 更新头部文本显示
				updateHeaderText();
			}
			return true;
		}
		return false;

	}

	/**
	 * 下拉到底部自动加载
	 */
	@Override
	public boolean onLoadMore(int bottomMargin) {
		if (!isLoadingMore && hasMore && enableLoadMore && !noMoreData) {
			startLoadMore();
			return true;
		}
		return false;
	}

	final void startLoadMore() {

		isLoadingMore = true;
		pullDownListener.onLoadMoreRequest();
		handler.removeCallbacks(resetLoadingRunnable);
		// Any pending reset is removed first so only one is queued, and it runs 2 seconds after
		// the latest request.
		handler.postDelayed(resetLoadingRunnable, 2 * 1000);
	}

	/**
	 * 手指下按
	 */
	@Override
	public boolean onMotionDown(MotionEvent event) {
		Logger.logInfo(TAG,"onMotionDown");
		isTouching = true;
		isHeaderHidden = false;
		// Raw Y is screen-relative, so the start point does not shift if the list moves under the
		// finger.
		touchStartY = event.getRawY();
		// 开始准备加载动画
		beginPullRefresh();
		// Returning false lets the list handle the down event normally.
		return false;
	}

	/**
	 * 手指移动
	 */
	@Override
	public boolean onMotionMove(MotionEvent ev, int delta) {
		Logger.logInfo(TAG,"onMotionMove");
		if (!isLoading) {
			// Progress follows the pull: with refreshHeight 240 and headerHeight 120 the ring
			// shows 180 degrees. While loading, the last value is kept.
			progress = (int) (headerHeight * (360.0 / refreshHeight));
		}
		
		refreshAnimView.setProgress(progress);
		int absMotionY = (int) Math.abs(ev.getRawY() - touchStartY);
		Logger.logInfo(TAG,"absMotionY="+absMotionY);
		int absDelta = Math.abs(delta);
		Logger.logInfo(TAG, "onMotionMove absDelta=" + absDelta);
		Logger.logInfo(TAG, "onMotionMove delta=" + delta);

		// Half the finger movement, rounded up, matching the growth rate in onPullDown.
		int distance = (int) Math.ceil(absDelta / 2.0);

		// Only an upward move (negative delta) while the header is visible shrinks it; the event
		// is then consumed so the list does not scroll at the same time.
		if (headerParams.height > 0 && delta < 0) {
			Logger.logInfo(TAG,"onMotionMove delta小于零啦");
			headerHeight -= distance;
				if (headerHeight > 0) {
					setHeaderHeight(headerHeight);
					updateHeaderText();
				} else {
					// Shrinking past zero clamps to 0, resets the state and collapses the header
					// through setHeaderHeight(0).
					headerState = STATE_NORMAL;
					headerHeight = 0;
					setHeaderHeight(headerHeight);
					isHeaderHidden = true;
				}
			return true;
		}
		return false;

	}

	/**
	 * 移动结束
	 */
	@Override
	public boolean onMotionUp(MotionEvent event) {
		isTouching = false;
		if (headerParams.height > 0) {

			Timer timer;
			// Releasing short of refreshHeight rolls the header back to the top; at or beyond it,
			// the header rolls back to refreshHeight and a refresh starts.
			int margin = headerHeight - refreshHeight;
			if (margin < 0) {
				// 回滚到最开始处
				timer = new Timer(true);
				// A daemon timer firing every 10 ms, so it does not keep the process alive; the
				// task cancels itself when done.
				timer.scheduleAtFixedRate(new ReturnToTopTask(), 0, 10);
			} else {
				// 回滚到刷新处
				timer = new Timer(true);
				timer.scheduleAtFixedRate(new ReturnToRefreshTask(), 0, 10);
			}
			return true;
		}
		return false;
	}

	// 不能再显示加载更多，即：没有更多数据
	public void disableLoadMore() {
		// Sets all three flags that block load-more and hides the whole footer.
		noMoreData = true;
		enableLoadMore = false;
		isLoadingMore = false;
		footerView.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		footerLoading.setVisibility(View.GONE);
	}

	public void removeHeader() {
		if (headerView != null)
			removeView(headerView);
	}

	/**
	 * 设置底下的加载更多
	 * @param start
	 * @param more
	 */
	public void updateFooter(int start, int more) {

		// start == 1 with more of 0 or 1 disables load-more; start below more offers reload, e.g.
		// (3, 5); anything else, e.g. (5, 5), shows all loaded.
		if (start == 1 && (more == 0 || more == 1)) {
			disableLoadMore();
		} else if (start < more) {
			showReloadButton();
		} else {
			showAllLoaded();
		}
	}

	// 所有数据已加载完成
	private void showAllLoaded() {
		noMoreData = true;
		isLoadingMore = false;
		footerView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerText.setText("已加载全部");
		footerLoading.setVisibility(View.GONE);
	}

	// 显示重新加载按钮
	private void showReloadButton() {
		isLoadingMore = false;
		footerLoading.setVisibility(View.GONE);
		// The reload text appears only if all data was previously marked loaded; either way,
		// load-more is enabled again afterwards.
		if (noMoreData) {
			footerText.setText(getContext().getString(R.string.click_reload));
			footerText.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
			footerLoading.setVisibility(View.GONE);
		}
		noMoreData = false;
		enableLoadMore = true;
	}

	/**
	 * ListView为空时返回false，否则返回true
	 * 
	 * @return
	 */
	private boolean isListFull() {
		if (listView == null)
			return false;
		return true;
	}

	private void beginPullRefresh() {
		// Resets the ring to 0 and posts beginPullRunnable once, removing any queued copy first.
		if (!isPullPending && !isLoading) {
			isPullPending = true;
			progress = 0;
			refreshAnimView.reset();
			handler.removeCallbacks(beginPullRunnable);
			handler.post(beginPullRunnable);
		}
	}

	/**
	 * 重置动画
	 */
	final void resetRefreshAnim() {
		// Stops any running loading first, then resets the ring and starts loading again from 0.
		if (refreshAnimView.isLoading) {
			refreshAnimView.stopLoading();
		}
		refreshAnimView.reset();
		refreshAnimView.startLoading();
	}

	/**
	 * 回滚到正在刷新
	 * 
	 */
	class ReturnToRefreshTask extends TimerTask {
		@Override
		public void run() {
			// A new touch cancels the roll-back and leaves the header where it is.
			if (isTouching) {
				cancel();
			} else {
				//向上滚动，不能直接用headerHeight=0
				headerHeight -= SCROLL_STEP;
				// Steps 10 pixels per 10 ms tick: from 265 with refreshHeight 240 it goes 255,
				// 245, then 235, which is clamped to 240, sends MSG_LOAD if nothing is loading,
				// and stops.
				if (headerHeight > refreshHeight) {
					handler.sendEmptyMessage(MSG_SCROLL);
				} else {
					headerHeight = refreshHeight;
					// 回滚到刷新处
					handler.sendEmptyMessage(MSG_SCROLL);
					// 启动刷新
					if (!isLoading) {
						isLoading = true;
						isHeaderHidden = false;
						handler.sendEmptyMessage(MSG_LOAD);
					}
					cancel();
				}
			}
		}
	}

	/**
	 * 回滚到最顶端
	 * 
	 */
	class ReturnToTopTask extends TimerTask {
		@Override
		public void run() {

			if (isTouching) {
				cancel();
			} else {
				//向上滚动，不能直接用headerHeight=0
				headerHeight -= SCROLL_STEP;
				// Steps down 10 pixels each tick; the last step clamps to 0 before the final
				// MSG_SCROLL and cancels.
				if (headerHeight > 0) {
					// 回滚到最顶端
					handler.sendEmptyMessage(MSG_SCROLL);
				} else {
					headerHeight = 0;
					// 回滚到最顶端
					handler.sendEmptyMessage(MSG_SCROLL);
					cancel();
				}
			}
		}
	}

	public class PullDownScrollListener extends PauseOnScrollListener {

		public PullDownScrollListener(ImageLoader imageLoader,
				boolean pauseOnScroll, boolean pauseOnFling) {
			super(imageLoader, pauseOnScroll, pauseOnFling);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// getCount includes the footer: with 20 rows, the footer and loadThreshold 1,
				// load-more starts once position 20, the footer, is visible.
				if (view.getLastVisiblePosition() >= view.getCount()
						- loadThreshold && view.getCount() > 0
						&& !isLoadingMore && hasMore && enableLoadMore && !noMoreData) {
					startLoadMore();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

	};

	public interface OnPullDownListener {
		void onRefresh();

		void onLoadMoreRequest();
	}

	public void setPulllistStateListenter(
			HeaderStateListener pulllistStateListenter) {
		this.stateListener = pulllistStateListenter;
	}

	public void adjustHeaderLayout() {
		if (refreshAnimView != null) {
			// This local headerHeight is a new 61dp size, not the pull field of the same name.
			int headerHeight = ViewUtil.dp2px(getContext(), 61);
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					ViewUtil.dp2px(getContext(), 75), headerHeight);
			refreshAnimView.setLayoutParams(imageParams);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.RIGHT_OF, refreshAnimView.getId());
			textParams.leftMargin = ViewUtil.dp2px(getContext(), 20);
			textParams.topMargin = ViewUtil.dp2px(getContext(), 25);
			headerText.setLayoutParams(textParams);
			refreshAnimView.adjustSize();
			// refreshHeight follows the new 61dp header so the release point matches the resized
			// header.
			refreshHeight = headerHeight;
		}
	}
}
