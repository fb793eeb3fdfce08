/*
 * Handles a tap on the 好评 type button: logs an analytics event with the product code, selects that
 * type, which resets the offset to 0, and requests the first page of comments.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class GoodTypeClickListener implements View.OnClickListener {
    final ProductCommentView view;

    GoodTypeClickListener(ProductCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEventWithValue(view.getContext(), "1437", view.receiveParams.productCode);
        view.selectType(ProductCommentView.CommentType.GOOD_TYPE);
        view.requestComments();
    }
}
