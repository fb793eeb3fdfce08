/*
 * Opens the logistics view for the row's order by delegating to the parent binder's openLogistics,
 * with no analytics event and no other state.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class OrderDetailClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		parent.openLogistics(order);
	}

	final OrderListItemBinder parent;
	private final OrderInfoEntity order;

	OrderDetailClickListener(OrderListItemBinder parent, OrderInfoEntity order) {
		super();
		this.parent = parent;
		this.order = order;
	}

}
