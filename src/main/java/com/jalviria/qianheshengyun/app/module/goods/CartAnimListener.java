/*
 * Listens to the add-to-cart animation; only its end matters, so start and repeat stay empty.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.view.View;
import android.view.animation.Animation;

import com.jalviria.qianheshengyun.app.R;

import toast.ToastUtil;

/**
 * 加入购物车动画结束后隐藏动画图片并提示
 */
class CartAnimListener implements Animation.AnimationListener {

	final GoodsDetailActivity activity;

	CartAnimListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hidden at the end so the animated image does not stay where the animation left it.
		activity.mStartPutInShoppingCarImg.setVisibility(View.GONE);
		// The success toast waits for the animation to finish.
		ToastUtil.showText(activity.getApplicationContext(), activity.getString(R.string.add_to_shoppingcar_success));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
