/*
 * Opens the logistics view for the row's order through the parent binder's openLogistics, logging
 * an analytics event first; otherwise it behaves like OrderDetailClickListener.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class ViewDetailClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1116");
		parent.openLogistics(order);
	}

	final OrderListItemBinder parent;
	private final OrderInfoEntity order;

	ViewDetailClickListener(OrderListItemBinder parent,
							OrderInfoEntity order) {
		super();
		this.parent = parent;
		this.order = order;
	}

}
