/*
 * Handles the server reply to the clear-history request. On result code 1 it empties the
 * activity's shared mDataList, refreshes the adapter and hides the clear button; any other code
 * only shows the failure toast.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import app.http.HttpCallback;
import app.http.HttpContext;

class BrowseHistoryClearCallback extends HttpCallback {
	final BrowseHistoryActivity owner;

    BrowseHistoryClearCallback(BrowseHistoryActivity activity) {
    	owner = activity;
	}

	@Override
    public void onSuccess(String url, HttpContext context) {
        super.onSuccess(url, context);
        // The cast assumes the reply was parsed into a BaseResponse.
        BaseResponse baseResponseEntity = (BaseResponse) context.getResult();
        if (baseResponseEntity.getResultCode() == 1) { //删除成功
            Toast.makeText(owner, owner.getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
            // The list is emptied before notifyDataSetChanged so that the refresh shows the
            // cleared state.
            owner.mDataList.clear(); // 清空显示的足迹数据
            owner.mAdapter.notifyDataSetChanged(); // 刷新适配器
            owner.mClearTextView.setVisibility(View.GONE); // 隐藏清空按钮
        } else {
            Toast.makeText(owner, owner.getString(R.string.clear_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
