/*
 * Handles the host fragment's schedule request. Success and failure act only while the fragment's
 * user-visible hint is true. A success stores the response, plus the request parsed back from the
 * HTTP params, on the fragment; it then sets selectedDate from the server's system date and
 * rebuilds the date tabs. A failure shows the timeout view.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.request.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.response.TvLiveListResponseEntity;

import app.http.HttpCallback;
import app.http.HttpContext;

/**
 * 请求响应
 * @filename TvLiveRequestCallback.java
 * 
 */
class TvLiveRequestCallback extends HttpCallback {

	private final TvLiveFragment tvLiveFragment;

	TvLiveRequestCallback(TvLiveFragment tvLiveFragment) {
		this.tvLiveFragment = tvLiveFragment;
	}

	@Override
	public void onSuccess(final String url, HttpContext httpContext) {
		super.onSuccess(url, httpContext);
		//可见时再做操作
		if(this.tvLiveFragment.getUserVisibleHint()){
			this.tvLiveFragment.hideNoNetwork();
			//拿到请求回来的结果
			this.tvLiveFragment.responseEntity = ((TvLiveListResponseEntity)httpContext.getResult()); //本次请求
			this.tvLiveFragment.request = RequestHelper.parseApiInput(httpContext.getParams(), TvLiveListRequest.class);
			if(this.tvLiveFragment.responseEntity!=null){
				// selectedDate must be set before updateDates, since the date list and the "今天"
				// tab title are both derived from it.
				this.tvLiveFragment.selectedDate = DateUtils.parseDate(this.tvLiveFragment.responseEntity.getSystemDate());
				//更新Tab（重要）
				this.tvLiveFragment.updateDates(this.tvLiveFragment.selectedDate, this.tvLiveFragment.responseEntity.getProducts());
			}
		}
	}

	@Override
	public void onFailure(String url, HttpContext httpContext) {
		super.onFailure(url, httpContext);
		if(this.tvLiveFragment.getUserVisibleHint()){
			this.tvLiveFragment.showNetTimeout();
		}
	}

	@Override
	public void onRetry(String url, HttpContext httpContext) {
		super.onRetry(url, httpContext);
		// Uses whatever response an earlier success stored; before any success, the title is left
		// unchanged.
		if(this.tvLiveFragment.responseEntity!=null){
			this.tvLiveFragment.notifyTitleListener( this.tvLiveFragment.responseEntity.getBanner_name());
		}
	}
}
