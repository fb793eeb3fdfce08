/*
 * Click handler for NotSaleView's change link: calls the view's OnSaleViewCallBack.onChange, and
 * ignores the click when none is set.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.view;

import android.view.View;

class ChangeClickListener implements View.OnClickListener {
    final NotSaleView view;

    ChangeClickListener(NotSaleView view2) {
        this.view = view2;
    }

    @Override
    public void onClick(View view2) {
        if (this.view.callBack != null) {
            this.view.callBack.onChange();
        }
    }
}
