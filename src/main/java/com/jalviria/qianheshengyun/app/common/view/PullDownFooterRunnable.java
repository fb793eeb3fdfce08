/*
 * Shows the footer in its loading state with the text cleared, but only while a load-more is
 * running and more data is expected.
 */
package com.jalviria.qianheshengyun.app.common.view;

/**
 * 显示加载更多的底部视图。
 */
class PullDownFooterRunnable implements Runnable {

    final PullDownView pullDownView;

    PullDownFooterRunnable(PullDownView view) {
        this.pullDownView = view;
    }

    public void run() {
        if (!this.pullDownView.noMoreData && this.pullDownView.isLoadingMore) {
            this.pullDownView.footerText.setText("");
            // 0 is View.VISIBLE; once the load ends, message 5 in the pull-down handler hides the
            // spinner again.
            this.pullDownView.footerView.setVisibility(0);
            this.pullDownView.footerText.setVisibility(0);
            this.pullDownView.footerLoading.setVisibility(0);
        }
    }
}
