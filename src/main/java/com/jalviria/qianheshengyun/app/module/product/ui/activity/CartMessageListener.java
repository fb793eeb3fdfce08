/*
 * Reacts to shopping cart events on the product detail screen. A change event may play the
 * add-to-cart animation and re-enables the put-in-cart button. A cart-full event shows max_notice
 * formatted with ShopCartManager.MAX_CART_SIZE, and any other event is ignored.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import com.jalviria.qianheshengyun.app.R;

import java.util.Locale;

import app.cart.ShopCartManager;

class CartMessageListener implements ShopCartManager.ShopCartListener {

    final ProductDetailActivity activity;

    CartMessageListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCartEvent(int event) {
        switch (event) {
        case ShopCartManager.EVENT_CHANGED:
            if (activity.isAddCar) {
                activity.showAddToShopCartAnim();
                // Clearing the flag means later cart changes not started from this screen do not
                // replay the animation.
                activity.isAddCar = false;
            }
            activity.mPutInCarButton.setEnabled(true);
            break;
        case ShopCartManager.EVENT_CART_FULL:
            activity.showToast(String.format(Locale.CHINA, activity.getResources().getString(R.string.max_notice),
                    ShopCartManager.MAX_CART_SIZE));
            break;
        default:
            break;
        }
    }

}
