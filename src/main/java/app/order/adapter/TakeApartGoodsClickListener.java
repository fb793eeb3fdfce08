/*
 * Click handler for one product row built by TakeApartOrdersAdapter. It records analytics event
 * 1046 with the adapter's context. It then posts an OPEN_GOODS_DETAIL event on
 * PRODUCT_DETAIL_MANAGER for that product.
 */
package app.order.adapter;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.TakeApartOrdersCommodityEntity;

import event.EventBus;
import app.constants2.AppConstants;
import app.product.detail.GoodsDetailEvent;
import routing.RoutedIntent;

class TakeApartGoodsClickListener implements View.OnClickListener {
    final TakeApartOrdersAdapter adapter;
    private final TakeApartOrdersCommodityEntity entity;

    TakeApartGoodsClickListener(TakeApartOrdersAdapter adapter, TakeApartOrdersCommodityEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(adapter.context, "1046");// 统计商品点击事件

        Intent intent = new Intent();
        // The product code is sent twice: as the goodsNum extra and as the RoutedIntent's third
        // argument.
        intent.putExtra("goodsNum", entity.getProductCodeKJT());
        // Target class and route path name OrderDetailGoodsAdapter, not this adapter.
        intent.putExtra(AppConstants.FROM_KEY, OrderDetailGoodsAdapter.class.getName());
        RoutedIntent routedIntent = new RoutedIntent(OrderDetailGoodsAdapter.class.getName(), intent, entity.getProductCodeKJT());
        // The constructor's last argument is null; the routed intent is attached afterwards with
        // setRoute.
        GoodsDetailEvent event = (GoodsDetailEvent) new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL", adapter.context, null);
        event.setRoute(routedIntent);
        EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);

    }
}
