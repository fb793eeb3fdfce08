/*
 * Gives a pull-down view a do-nothing listener, so refresh and load-more events can be delivered
 * before a real listener is set.
 */
package com.jalviria.qianheshengyun.app.common.view;

/**
 * 初始化默认的空监听。
 */
class DefaultPullDownListener implements PullDownView.OnPullDownListener {

    final PullDownView pullDownView;

    DefaultPullDownListener(PullDownView view) {
        this.pullDownView = view;
    }

    /**
     * Left empty on purpose, so a refresh message only clears state and fires nothing.
     */
    public void onRefresh() {
    }

    public void onLoadMoreRequest() {
    }
}
