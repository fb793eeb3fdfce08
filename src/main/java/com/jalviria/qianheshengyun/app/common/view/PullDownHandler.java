/*
 * Runs the pull-down view's refresh and load-more state changes on the handler's thread, chosen by
 * message code. Code 2 starts a refresh, 3 ends it and then sends 5 to end a load-more, 4 applies
 * the stored header height, and any other code is ignored. Each case reads and writes the view's
 * shared fields directly.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;

import java.util.Date;

import app.utils.Logger;

/**
 * 下拉刷新与加载更多的状态更新。
 */
class PullDownHandler extends Handler {

    final PullDownView pullDownView;

    PullDownHandler(PullDownView view) {
        this.pullDownView = view;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            // Code 2: reset the animation and show the refreshing label, then call the listener
            // only if enabled is false and the header is the first child.
            pullDownView.resetRefreshAnim();
            pullDownView.headerText.setText(pullDownView.getContext().getResources()
                    .getString(R.string.pull_down_refresh_refreshing_label));
            if (!pullDownView.enabled && pullDownView.getChildCount() > 0 && pullDownView.getChildAt(0) == pullDownView.headerView)
                pullDownView.pullDownListener.onRefresh();
            else {
                // In any other case the refresh is not delivered: enabled is cleared and the
                // loading state is closed at once.
                pullDownView.enabled = false;
                pullDownView.finishLoading();
            }
            break;

        case 3:
            // Code 3: refresh done, so clear the loading flags, reset the header state, stamp the
            // update time and collapse the header to height 0.
            pullDownView.isLoading = false;
            pullDownView.enabled = false;
            pullDownView.headerState = 0;
            pullDownView.headerText.setText("\u5237\u65B0\u5B8C\u6210..");
            // The date line is a fixed prefix followed by the current time formatted with the
            // view's dateFormat.
            pullDownView.dateText.setText((new StringBuilder("\u6700\u540E\u66F4\u65B0\uFF1A")).append(pullDownView.dateFormat.format(new Date(System.currentTimeMillis()))).toString());
            pullDownView.setHeaderHeight(0);
            pullDownView.isPullPending = false;
            // When more data is expected, code 5 is queued to end any load-more as well;
            // noMoreData is then reset for the next round.
            if (!pullDownView.noMoreData)
                pullDownView.handler.sendEmptyMessage(5);
            pullDownView.noMoreData = false;
            break;

        case 4:
            Logger.logInfo(PullDownView.TAG, (new StringBuilder("111111mHeaderIncremental=")).append(pullDownView.headerHeight).toString());
            // Code 4 reapplies the headerHeight already stored on the view.
            pullDownView.setHeaderHeight(pullDownView.headerHeight);
            break;

        case 5:
            // Code 5: the footer text and spinner (8 is View.GONE) are touched only while a load
            // with more data is running, but isLoadingMore is always cleared.
            if (!pullDownView.noMoreData && pullDownView.isLoadingMore) {
                pullDownView.footerText.setText("");
                pullDownView.footerLoading.setVisibility(8);
            }
            pullDownView.isLoadingMore = false;
            break;
        }
    }
}
