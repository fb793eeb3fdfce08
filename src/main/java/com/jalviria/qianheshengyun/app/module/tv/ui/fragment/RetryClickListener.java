/*
 * Makes a click on the no-network view rerun the host fragment's schedule request through
 * loadData.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.view.View;

/**
 * NONet视图的重试点击事件
 * 
 */
class RetryClickListener implements View.OnClickListener {

	private final TvLiveFragment fragment;

	RetryClickListener(TvLiveFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * @function  重试
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		this.fragment.loadData();
	}
}
