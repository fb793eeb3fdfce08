/*
 * Hides the comment page when the title back image is tapped, restoring the host's swipe-back,
 * overlay and bottom bar.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.view.View;

/**
 * 商品评价——后方单击监听
 */
class BackClickListener implements View.OnClickListener {
    final ProductCommentView view;

    BackClickListener(ProductCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideComments();
    }
}
