/*
 * Handles a tap on the 差评 type button: logs an analytics event with the product code, selects that
 * type, which resets the offset to 0, and requests the first page of comments.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class BadTypeClickListener implements View.OnClickListener {
    final ProductCommentView view;

    BadTypeClickListener(ProductCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEventWithValue(view.getContext(), "1439", view.receiveParams.productCode);
        view.selectType(ProductCommentView.CommentType.BAD_TYPE);
        view.requestComments();
    }
}
