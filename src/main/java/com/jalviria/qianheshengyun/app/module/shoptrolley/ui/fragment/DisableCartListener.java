/*
 * Listens for cart events on behalf of the invalid-items screen. It queues message 1 for every
 * event, and it closes the screen once a change leaves no invalid items.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import app.cart.ShopCartManager;

class DisableCartListener implements ShopCartManager.ShopCartListener {
    private ShopTrolleyDisableFragment fragment;
    public DisableCartListener(ShopTrolleyDisableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCartEvent(int type) {
        if (fragment.getActivity() != null) {
            // 刷新UI
            fragment.handler.sendEmptyMessage(1);
            switch (type) {
                // 没有失效商品时关闭页面
                case ShopCartManager.EVENT_CHANGED:
                    // After an item change, if the invalid count is 0 the hosting activity
                    // finishes. The activity is checked a second time just before finish() is
                    // called.
                    if (ShopCartManager.getInstance().getInvalidQuantity()==0 &&  fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                    break;
                // A finished sync queues message 2, which pops this screen if nothing invalid
                // remains.
                case ShopCartManager.EVENT_SYNCED:
                    fragment.handler.sendEmptyMessage(2);
                    break;
            }
        }
    }
}
