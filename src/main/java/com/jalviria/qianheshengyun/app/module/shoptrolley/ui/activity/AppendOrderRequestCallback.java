/*
 * Drives the activity's UI through one product request. The loading dialog appears only for the
 * first load, and each successful page is appended to the shared list. On a retry the dialog is
 * closed and the no-data view is set up.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.response.AppendOrderResponseEntity;

class AppendOrderRequestCallback extends HttpCallback {

	final AppendOrderActivity activity;

	AppendOrderRequestCallback(AppendOrderActivity appendOrderActivity) {
		super();
		this.activity = appendOrderActivity;
	}

	@Override
	public void onStart(String url) {
		super.onStart(url);
		if (activity.isFirst) {
			activity.mLoadingDialog.show();
		}
	}

	@Override
	public void onSuccess(String url, HttpContext context) {
		super.onSuccess(url, context);
		AppendOrderResponseEntity mAppendOrderResponseEntity = (AppendOrderResponseEntity) context.getResult();
		activity.mTotalPageNum = mAppendOrderResponseEntity.getPagination();
		// Pages are appended rather than replaced, so the list grows in the order responses
		// arrive.
		activity.mDataList.addAll(mAppendOrderResponseEntity.getProductMinatoSingle());
		activity.mAdapter.notifyDataSetChanged();
		// Later page loads skip the dialog and rely on the adapter's loading state.
		activity.isFirst = false;
	}

	@Override
	public void onRetry(String url, HttpContext context) {
		super.onRetry(url, context);
		activity.dismissDialog();
		activity.showNotDataLayout();
	}
}
