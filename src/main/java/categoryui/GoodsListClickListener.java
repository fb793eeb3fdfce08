/*
 * Handles a tap on one product row. If the row has an item, it logs an analytics event chosen by
 * the adapter's showNoData flag, then posts an OPEN_GOODS_DETAIL event on the
 * PRODUCT_DETAIL_MANAGER channel of the shared EventBus. The event carries a route whose intent
 * holds the product code under "goodsNum".
 */
package categoryui;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchDataFragment;
import event.EventBus;
import app.product.detail.GoodsDetailEvent;
import routing.RoutedIntent;

 class GoodsListClickListener implements View.OnClickListener {
    private final Item item;
     final GoodsListAdapter adapter;
    GoodsListClickListener(GoodsListAdapter adapter,Item item) {
    	this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null item makes the tap do nothing at all.
        if (item != null) {
        	// Read when the tap happens, so the current value of showNoData picks the event code,
        	// not the value it had when the row was bound.
        	if(adapter.showNoData)
        		AnalyticsUtil.onEvent(adapter.getContext(), "1108");
        	else
        		AnalyticsUtil.onEvent(adapter.getContext(), "1009");
			Intent intent = new Intent();
	        intent.putExtra("goodsNum", item.getProductCode());
	        // The product code goes both into the intent extra and into the route itself.
	        RoutedIntent route = new RoutedIntent(SearchDataFragment.class.getName(), intent , item.getProductCode());
			GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL",adapter.getContext(),null);
			event.setRoute(route);
			EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);   
        }
    }
}
