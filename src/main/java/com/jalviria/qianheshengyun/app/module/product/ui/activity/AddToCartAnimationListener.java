/*
 * Animation listener for the add-to-cart effect on the product detail screen. Only the end
 * callback acts; the start and repeat callbacks are empty.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.jalviria.qianheshengyun.app.R;

import app.utils.Logger;
import toast.ToastUtil;

/**
 * 购物车动画执行结束动画，设置动画图片为不可见
 */
class AddToCartAnimationListener implements Animation.AnimationListener {

    final ProductDetailActivity activity;

    AddToCartAnimationListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the flying image stops taking layout space once the
        // animation finishes. The success toast is shown only now, after the effect has played.
        activity.mStartPutInShoppingCarImg.setVisibility(View.GONE);
        Logger.logInfo(ProductDetailActivity.TAG, "添加到购物车成功");
        ToastUtil.showText(activity.getApplicationContext(), activity.getString(R.string.add_to_shoppingcar_success));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
