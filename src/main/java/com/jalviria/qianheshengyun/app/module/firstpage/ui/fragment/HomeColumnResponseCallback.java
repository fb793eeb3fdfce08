/*
 * Handles the answer to the home column request. A successful answer hides the no-network view,
 * calls onStop on each page lifecycle listener and drops empty columns. When the result code is 1,
 * it also restarts the fragment's refresh timer, renders the response and saves it to disk under
 * "cashhomedate". The callback works directly on HomeFragment's package-visible fields, so both
 * share the timer, adapter and listener list. A retry only asks the pull-down view to redraw from
 * the current adapter.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import app.utils.Logger;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntityResponse;

import app.http.HttpCallback;
import app.http.HttpContext;

/**
 * 首页 自定义列接口返回处理类
 *
 */
class HomeColumnResponseCallback extends HttpCallback {

    final HomeFragment fragment;

    HomeColumnResponseCallback(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String taskId, HttpContext ctx) {
        super.onSuccess(taskId, ctx);
        // A blank task id or an empty result leaves the page as it was, with the no-network view
        // untouched.
        if (TextUtils.isEmpty(taskId) || ctx.getResult() == null) {
            return;
        }

        fragment.hideNoNetwork();//隐藏无网络显示
        for (BaseHomeFragment.PageLifecycleListener lifeCycle : fragment.lifecycleListeners) {
            lifeCycle.onStop();
        }
        final HomeModelEntityResponse modelEntityResponse = (HomeModelEntityResponse) ctx.getResult();
        // 过滤错误的列
        fragment.removeEmptyColumns(modelEntityResponse);

        Logger.logInfo(HomeFragment.TAG2, "首页服务器返回modelEntityResponse=" + modelEntityResponse.toString());
        if (modelEntityResponse != null && modelEntityResponse.getResultCode() == 1) {
            // 缓存时间,单位：s
            fragment.refreshTimer.start(modelEntityResponse.getResultCache() * 1000);
            if (!fragment.isResumed()) {
                // An answer that comes while the page is away waits for onResume to start it.
                fragment.refreshTimer.stop();
            }
            fragment.renderCachedResponse(modelEntityResponse);
            SerialFileStore.saveObject(modelEntityResponse, "cashhomedate");
        }
    }

    @Override
    public void onRetry(String taskId, HttpContext ctx) {
        super.onRetry(taskId, ctx);
        fragment.pullDownView.onDataChanged(fragment.adapter);
    }
}
