/*
 * Shows a view as a full-screen, focusable popup with a bottom slide animation, and closes it
 * through a touch listener on the same view.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalviria.qianheshengyun.app.R;

// 商品详情弹窗
public class GoodsDetailPopWindow extends PopupWindow {

    public GoodsDetailPopWindow(View view) {
        this.setContentView(view);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // PullDown background drawable: PopupWindow needs a background for back-key and
        // outside-touch dismissal on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable(0));

        // The listener gets both this window and the view, so it can find the header inside the
        // view and dismiss the window.
        view.setOnTouchListener(new GoodsDetailPopTouchListener(this, view));
    }
}
