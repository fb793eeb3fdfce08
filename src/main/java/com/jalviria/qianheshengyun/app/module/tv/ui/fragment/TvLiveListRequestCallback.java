package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.request.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.response.TvLiveListResponseEntity;

import app.http.HttpCallback;
import app.http.HttpContext;

/**
 * 列表页请求响应
 * @filename TvLiveListRequestCallback.java
 * 
 */
class TvLiveListRequestCallback extends HttpCallback {

	private final TvLiveListFragment fragment;

	TvLiveListRequestCallback(TvLiveListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String url, HttpContext httpContext) {
		super.onSuccess(url, httpContext);
		//可见时再做操作
		if (this.fragment.getUserVisibleHint() && httpContext.getResult() != null) {
			this.fragment.hideNoNetwork();
			this.fragment.responseEntity = (TvLiveListResponseEntity) httpContext.getResult();
			this.fragment.request = RequestHelper.parseApiInput(httpContext.getParams(), TvLiveListRequest.class);
			this.fragment.renderData(true);
		}
	}

	@Override
	public void onFailure(String url, HttpContext httpContext) {
		super.onFailure(url, httpContext);
		this.fragment.showConnectionLost();
	}

	@Override
	public void onRetry(String url, HttpContext httpContext) {
		super.onRetry(url, httpContext);
		this.fragment.pullDownView.finishLoading();
		DialogUtils.dismissDialog(this.fragment.progressDialog);
	}
}
