/*
 * Opens a product's detail screen through the event bus. Each method puts the product code into an
 * Intent extra named "goodsNum" and wraps it with the caller's class name in a RoutedIntent. It
 * attaches that route to a GoodsDetailEvent with the "OPEN_STORE_GOODS_DETAIL" action and posts it
 * on the shared EventBus under the "PRODUCT_DETAIL_MANAGER" channel. Both methods build and post
 * the same event.
 */
package app.product.nav;

import event.EventBus;

import android.content.Context;
import android.content.Intent;

import app.product.detail.GoodsDetailEvent;
import routing.RoutedIntent;

public class ProductDetailNavigator {
    public static void openGoodsDetail(Context context, String code) {
        Intent intent = new Intent();
        intent.putExtra("goodsNum", code);
        RoutedIntent route = new RoutedIntent(context.getClass().getName(), intent, code);
        GoodsDetailEvent goodsDetailEvent = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_STORE_GOODS_DETAIL", context, null);
        goodsDetailEvent.setRoute(route);
        EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", goodsDetailEvent);
    }

    public static void openGoodsDetailFromStore(Context context, String code) {
        Intent intent = new Intent();
        intent.putExtra("goodsNum", code);
        RoutedIntent route = new RoutedIntent(context.getClass().getName(), intent, code);
        GoodsDetailEvent goodsDetailEvent = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_STORE_GOODS_DETAIL", context, null);
        goodsDetailEvent.setRoute(route);
        EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", goodsDetailEvent);
    }
}
