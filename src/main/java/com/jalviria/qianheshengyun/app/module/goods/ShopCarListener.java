/*
 * Reacts to cart changes. isAddCar, raised by this page, makes only the next change play the
 * fly-in animation, and the flag is then lowered so later changes do not replay it.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import app.cart.ShopCartManager;

/**
 * 购物车变化：本页加入的商品播放飞入动画
 */
class ShopCarListener implements ShopCartManager.ShopCartListener {

	final GoodsDetailActivity activity;

	ShopCarListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCartEvent(int event) {
		if (event == ShopCartManager.EVENT_CHANGED) {
			if (activity.isAddCar) {
				activity.showAddToShopCartAnim();
				activity.isAddCar = false;
			}
			// Re-enabled on every change, whether or not this page started it.
			activity.mPutInCarButton.setEnabled(true);
		}
	}
}
