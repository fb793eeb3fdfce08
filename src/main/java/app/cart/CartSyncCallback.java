/*
 * Handles the server's reply to a cart sync request and rebuilds the local cart from it. On a
 * reply with result code 1, it empties the manager's lists and sorts the returned SKUs into active
 * and invalid lists. It then stores the activity list and two other reply values on the manager,
 * rewrites the saved preferences, hands the SKU list to the database executor and tells listeners
 * the cart is synced. Any other result code, a null result or a transport failure only sends
 * listeners a refusal or no-answer event.
 */
package app.cart;

import android.content.Context;

import app.http.HttpCallback;
import app.http.HttpContext;
import app.utils.Logger;
import com.jalviria.qianheshengyun.app.entity.IqhsyActivityInfoListEntity;
import com.jalviria.qianheshengyun.app.entity.ShopTrolleyInfo;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import shop.trolley.TrolleyPrefs;

/**
 * 同步购物车回调类
 */
class CartSyncCallback extends HttpCallback {

    /**
     * Manager whose package-visible lists, fields and listener list this callback writes to
     * directly.
     */
    final ShopCartManager cart;

    private final Context context;

    CartSyncCallback(ShopCartManager cart, Context context) {
        this.cart = cart;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, HttpContext httpContext) {
        super.onSuccess(url, httpContext);
        ShopTrolleyInfo info = (ShopTrolleyInfo) httpContext.getResult();
        if (info != null)
            Logger.logInfo(ShopCartManager.TAG,
                "同步购物车数据 mShopTrolleyInfo=" + info.toString());

        if (info != null) {
            // 获取数据成功
            if (info.getResultCode() == 1) {
                // All five lists are cleared before refilling, so a sync replaces the cart rather
                // than appending to it; the two removed-item lists are emptied and nothing here
                // refills them.
                cart.cartItems.clear();
                cart.removedItems.clear();
                cart.invalidItems.clear();
                cart.invalidRemovedItems.clear();
                cart.activityList.clear();

                // Lines with product flag "1" go to the active list and all others to the invalid
                // list, and a line with quantity 0 lands in neither; for example a flag "1" line
                // with sku_num 0 is dropped.
                for (SkuGoodsInfoEntity good : info.getShoppingCartList()) {
                    if ("1".equals(good.getFlag_product())) {
                        if (good.getSku_num() != 0) {
                            cart.cartItems.add(good);
                        }
                    }
                    else {
                        if (good.getSku_num() != 0) {
                            cart.invalidItems.add(good);
                        }
                    }
                }
                // The activity list and the sales-adv and postal-price values are stored exactly
                // as the server sent them.
                cart.activityList.addAll(info.getActivityList());
                cart.cartToken = info.getSalesAdv();
                cart.state = info.getPostal_price();

                // Preferences are cleared first and then rewritten with the activity list wrapped
                // in an entity plus the sales-adv value, so saved data from an earlier sync does
                // not survive.
                TrolleyPrefs.clearPrefs(context);
                IqhsyActivityInfoListEntity temp = new IqhsyActivityInfoListEntity();
                temp.setList(info.getActivityList());
                TrolleyPrefs.saveActivityAndSalesAdv(context, temp, info.getSalesAdv());

                // The database gets the server list in full, including the zero-quantity lines
                // left out of the in-memory lists.
                CartDbExecutor.getInstance().replaceSkuList(info.getShoppingCartList());

                // Listeners are notified only after memory, preferences and database are all
                // updated, so a listener reading any of them sees the new data.
                if (cart.listeners != null)
                    for (ShopCartManager.ShopCartListener listener : cart.listeners)
                        listener.onCartEvent(ShopCartManager.EVENT_SYNCED);
            }
            // 获取数据失败
            else {
                if (cart.listeners != null)
                    for (ShopCartManager.ShopCartListener listener : cart.listeners)
                        listener.onCartEvent(ShopCartManager.EVENT_SYNC_REFUSED);
            }
        }
        else {
            // A call that succeeded but produced no parsed result is reported with the same event
            // as a network failure.
            if (cart.listeners != null)
                for (ShopCartManager.ShopCartListener listener : cart.listeners)
                    listener.onCartEvent(ShopCartManager.EVENT_SYNC_NO_ANSWER);
        }
    }

    @Override
    public void onFailure(String url, HttpContext httpContext) {
        super.onFailure(url, httpContext);
        // Transport failures send the same no-answer event as a null result, so listeners cannot
        // tell the two apart.
        if (cart.listeners != null)
            for (ShopCartManager.ShopCartListener listener : cart.listeners)
                listener.onCartEvent(ShopCartManager.EVENT_SYNC_NO_ANSWER);
    }

}
