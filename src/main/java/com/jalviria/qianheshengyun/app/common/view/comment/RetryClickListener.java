/*
 * Re-requests comments when the no-data view is tapped; that view accepts clicks only in
 * showComments' offline state.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ProductCommentView view;

    RetryClickListener(ProductCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.requestComments();
    }
}
