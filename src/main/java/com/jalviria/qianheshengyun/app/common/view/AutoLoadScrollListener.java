/*
 * Requests the next page when scrolling stops with the last item visible. A loading flag, plus the
 * item count at the time of the request, keeps the same page from being requested twice.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.widget.AbsListView;

/**
 * 列表停在最后一项时请求加载更多；回调一次后等列表变长或reset才会再次回调
 */
public class AutoLoadScrollListener implements AbsListView.OnScrollListener {
	private final LoadMoreCallback callback;
	private boolean loading;
	private int loadingCount;

	public AutoLoadScrollListener(Context context, LoadMoreCallback callback) {
		this.callback = callback;
	}

	/**
	 * 本页数据处理完后调用，允许下一次加载
	 */
	public void reset() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A grown list means the previous page arrived, so the flag clears even without reset.
		// Example: a request made at 20 items is re-enabled once the adapter holds 40. With no
		// growth, as on the last page, only reset re-enables.
		if (loading && view.getCount() > loadingCount) {
			loading = false;
		}
		// Only the idle state triggers, so a fling fires once after it stops. Empty lists never
		// trigger.
		if (scrollState == SCROLL_STATE_IDLE && !loading && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			loading = true;
			loadingCount = view.getCount();
			callback.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface LoadMoreCallback {
		void onLoadMore();
	}
}
