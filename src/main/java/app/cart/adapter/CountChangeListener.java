/*
 * Quantity listener for one cart row's number picker that forwards each new value to the cart
 * manager by SKU code and shows a long toast when the picker hits its minimum or maximum.
 */
package app.cart.adapter;

import android.widget.Toast;

import app.cart.ShopCartManager;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.NumberCountView;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.Locale;

class CountChangeListener implements com.jalviria.qianheshengyun.app.common.view.NumberCountView.OnNumChangedListener {

    final ShopTrolleyAdapter owner;

    private final SkuGoodsInfoEntity entity;

    CountChangeListener(ShopTrolleyAdapter owner, SkuGoodsInfoEntity item) {
        this.owner = owner;
        this.entity = item;
    }

    @Override
    public void onMinReached(NumberCountView view, int value) {
        // The min_notice text is formatted with the bound value under Locale.CHINA; reaching the
        // minimum only warns and does not write a quantity.
        Toast.makeText(
                owner.context,
                String.format(Locale.CHINA,
                        owner.context.getResources().getString(R.string.min_notice), value),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMaxReached(NumberCountView view, int value) {
        Toast.makeText(
                owner.context,
                String.format(Locale.CHINA,
                        owner.context.getResources().getString(R.string.max_notice), value),
                Toast.LENGTH_LONG).show();
        // Unlike the minimum case, reaching the maximum also stores that maximum as the line's
        // quantity.
        ShopCartManager.getInstance().setQuantity(entity.getSku_code(), value);
    }

    @Override
    public void onNumChanged(NumberCountView view, int newValue, int previousValue) {
        ShopCartManager.getInstance().setQuantity(entity.getSku_code(), newValue);
    }

};
