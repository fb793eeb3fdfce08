/*
 * Click handler for a goods row in the order-detail list that does not open a screen itself: it
 * records an analytics event and posts a GoodsDetailEvent carrying the product code on the shared
 * EventBus.
 */
package app.order.adapter;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderDetailGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderDetailActivity;
import app.product.detail.GoodsDetailEvent;
import routing.RoutedIntent;
import event.EventBus;

class GoodsClickListener implements View.OnClickListener {
	
	final OrderDetailGoodsAdapter adapter;

	private final OrderDetailGoodsInfoEntity entity;
	
	GoodsClickListener(OrderDetailGoodsAdapter adapter, OrderDetailGoodsInfoEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		AnalyticsUtil.onEvent(adapter.context, "1046");
		Intent extra = new Intent();
		extra.putExtra("goodsNum", entity.getProductCode());
		RoutedIntent routedIntent = new RoutedIntent(OrderDetailActivity.class.getName(), extra, entity.getProductCode());
		// The same "PRODUCT_DETAIL_MANAGER" key names the event and the post, the action comes
		// from the adapter's overridable getDetailAction, and the routed intent is attached
		// afterwards through setRoute.
		GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", adapter.getDetailAction(), adapter.context,null);
		event.setRoute(routedIntent);
		EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
	}

}
