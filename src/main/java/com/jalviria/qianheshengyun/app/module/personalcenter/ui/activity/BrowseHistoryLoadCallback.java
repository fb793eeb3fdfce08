/*
 * Drives the paged loading of the browse history into BrowseHistoryActivity. onStart disables the
 * clear button and shows the loading dialog only while isFirst is set. onSuccess replaces
 * mDataList on page 1 or appends later pages, then advances pageNum. onRetry re-enables the
 * button, stops the pull view's loading state, sets the empty view and dismisses the dialog.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.entity.response.BrowseHistoryResponseEntity;

import app.http.HttpCallback;
import app.http.HttpContext;

class BrowseHistoryLoadCallback extends HttpCallback {
	final BrowseHistoryActivity owner;

    BrowseHistoryLoadCallback(BrowseHistoryActivity activity) {
    	owner = activity;
	}


    @Override
    public void onStart(String url) {
        super.onStart(url);
        owner.mClearTextView.setClickable(false);
        // isFirst is cleared only after a non-empty page arrives, so the dialog appears on every
        // load until some data has been received.
        if (owner.isFirst){
            owner.mLoadingDialog.show();
        }
    }


    @Override
    public void onSuccess(String url, HttpContext context) {
        super.onSuccess(url, context);

        BrowseHistoryResponseEntity responseEntity = (BrowseHistoryResponseEntity) context.getResult();
        if (responseEntity.getGetBrowseHistory() != null && responseEntity.getGetBrowseHistory().size() > 0) { // 有足迹数据
            if (owner.pageNum == 1) {// 第一页的时候为刷新，需要清楚缓存
                owner.mDataList.clear();
            }

            owner.mDataList.addAll(responseEntity.getGetBrowseHistory()); // 保存足迹数据
            owner.mAdapter.notifyDataSetChanged();
            // 显示清空按钮
            owner.mClearTextView.setVisibility(View.VISIBLE);

            // The pagination string is parsed as an int; a non-numeric value throws
            // NumberFormatException here.
            owner.mPullDownView.updateFooter(owner.pageNum, Integer.parseInt(responseEntity.getPagination()));
            owner.isFirst = false;
            // pageNum advances only when data arrived. For example, after page 1 succeeds it
            // becomes 2, so the next load-more asks for page 2; an empty page leaves it unchanged.
            owner.pageNum++;
        } else { // 没有数据
            if (owner.pageNum == 1) { // 如果第一页没数据
                // 隐藏清空按钮
            	owner.mClearTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        super.onRetry(url, context);
        owner.mClearTextView.setClickable(true);
        owner.mPullDownView.finishLoading();
        owner.mListView.setEmptyView(owner.mNoDataLinearLayout);
        owner.dismissDialog(); // 去除dialog弹窗
    }
}
