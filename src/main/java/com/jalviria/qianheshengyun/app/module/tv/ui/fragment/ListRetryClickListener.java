package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.view.View;

/**
 * 列表页NONet视图的重试点击事件
 * 
 */
class ListRetryClickListener implements View.OnClickListener {

	private final TvLiveListFragment fragment;

	ListRetryClickListener(TvLiveListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.onRefresh();
	}
}
