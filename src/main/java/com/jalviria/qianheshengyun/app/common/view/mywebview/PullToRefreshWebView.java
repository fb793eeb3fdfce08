/*
 * Supplies a plain WebView as the refreshable view of a vertical container and wires, in the
 * constructor, the listener that runs the refresh and a chrome client that receives this view. A
 * pull from the start is allowed at scroll 0, and a pull from the end once the page is scrolled to
 * its bottom.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可下拉刷新的WebView：下拉松手重新加载当前页，页面加载完成时收回刷新头。
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		this(context, null);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registered here, so the base class calls it once a released pull has scrolled into
		// REFRESHING.
		setOnRefreshListener(new WebViewReloader());
		getRefreshableView().setWebChromeClient(new ProgressWatcherClient(this));
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		WebView webView = getRefreshableView();
		// Content height scaled into view pixels. For example, 1000 × 1.5 = 1500 with a 600px view
		// is ready from scrollY 900.
		float contentHeight = (float) Math.floor(webView.getContentHeight() * webView.getScale());
		return webView.getScrollY() >= contentHeight - webView.getHeight();
	}

	/**
	 * 页面加载完成，结束刷新
	 */
	void onLoadComplete() {
		onRefreshComplete();
	}

}
