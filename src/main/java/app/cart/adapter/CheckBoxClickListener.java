/*
 * Click handler for one cart row's checkbox: it logs an analytics event chosen by the adapter's
 * mode, then flips that line's choose flag through the cart manager by SKU code.
 */
package app.cart.adapter;

import android.view.View;

import app.cart.ShopCartManager;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

/**
 * 选择CheckBox的监听
 */
class CheckBoxClickListener implements View.OnClickListener {

    final ShopTrolleyAdapter owner;

    private final SkuGoodsInfoEntity entity;

    CheckBoxClickListener(ShopTrolleyAdapter owner, SkuGoodsInfoEntity item) {
        this.owner = owner;
        entity = item;
    }

    @Override
    public void onClick(View v) {
        // The event id depends on whether the list is in normal or edit mode at click time.
        if (owner.mode == ShopTrolleyAdapter.MODE_NORMAL) {
            AnalyticsUtil.onEvent(owner.context, "1063");
        } else
            AnalyticsUtil.onEvent(owner.context, "1055");
        if (entity != null) {
            // "1" becomes "0", and any other value, null included, becomes "1"; the checkbox view
            // itself is not touched here.
            if ("1".equals(entity.getChooseFlag())) {
                ShopCartManager.getInstance().setSkuChooseFlag(entity.getSku_code(), "0");
            } else {
                ShopCartManager.getInstance().setSkuChooseFlag(entity.getSku_code(), "1");
            }
        }
    }
};
