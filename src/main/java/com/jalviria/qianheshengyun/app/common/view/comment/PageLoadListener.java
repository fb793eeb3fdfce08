/*
 * Load-more hook for the comment adapter: logs an analytics event, stores the offset the adapter
 * supplies and requests that page with the current grade type.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.CdogProductComment;

import ui.adapter.LoadMoreAdapter;

class PageLoadListener implements LoadMoreAdapter.LoadMoreListener<CdogProductComment> {
    final ProductCommentView view;

    PageLoadListener(ProductCommentView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore(LoadMoreAdapter<CdogProductComment> adapter,
            int offset) {
        AnalyticsUtil.onEventWithValue(view.getContext(), "1440",
                view.receiveParams.productCode);

        // An offset of 0 is ignored; a positive offset makes requestComments skip the progress
        // dialog and makes setCommentdata append rather than replace items.
        if (offset > 0) {
            view.holder.offset = offset;
            view.requestComments();
        }
    }
}
