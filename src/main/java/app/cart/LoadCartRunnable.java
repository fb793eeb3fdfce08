/*
 * Fills a freshly initialised ShopCartManager from the database and from TrolleyPrefs on a
 * ThreadPoolManager thread. It writes straight into the manager's package-visible lists, which are
 * synchronized lists, so each add is atomic but callers can see a partly loaded cart until run
 * returns.
 */
package app.cart;

import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.List;

import app.utils.Logger;
import shop.trolley.TrolleyDao;
import shop.trolley.TrolleyPrefs;

class LoadCartRunnable
        implements Runnable {

    final ShopCartManager shopCart;

    LoadCartRunnable(ShopCartManager shopCart) {
        this.shopCart = shopCart;
    }

    @Override
    public void run() {
        TrolleyDao dao = new TrolleyDao(shopCart.appContext);
        List list = dao.queryAll();
        if (list != null && list.size() > 0) {
            for (Object aList : list) {
                SkuGoodsInfoEntity skuGoodsInfoEntity = (SkuGoodsInfoEntity) aList;
                Logger.logInfo(ShopCartManager.TAG, "skuGoodsInfoEntity=" + skuGoodsInfoEntity.toString());
            }
        }
        if (list != null) {
            for (Object aList : list) {
                SkuGoodsInfoEntity entity = (SkuGoodsInfoEntity) aList;
                // Rows whose product flag is "1" go to the cart, or to removedItems when their
                // quantity is 0; all others go to invalidItems, or to invalidRemovedItems at
                // quantity 0. Cart rows are inserted at index 0, so rows A, B, C end up as C, B,
                // A.
                if ("1".equals(entity.getFlag_product())) {
                    if (entity.getSku_num() == 0) {
                        shopCart.removedItems.add(entity);
                    } else {
                        shopCart.cartItems.add(0, entity);
                    }
                } else if (entity.getSku_num() == 0) {
                    shopCart.invalidRemovedItems.add(entity);
                } else {
                    shopCart.invalidItems.add(entity);
                }
            }

        }
        // A null activity list in the prefs leaves activityList empty.
        if (TrolleyPrefs.getActivityList(shopCart.appContext) != null) {
            shopCart.activityList.addAll(TrolleyPrefs.getActivityList(shopCart.appContext));
        }
        shopCart.cartToken = TrolleyPrefs.getSalesAdv(shopCart.appContext);
    }
}
