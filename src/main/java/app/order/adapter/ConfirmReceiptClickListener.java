/*
 * Starts receipt confirmation from an order row: it logs an analytics event and asks the parent
 * binder to show a confirmation dialog tagged with the confirm-receive API path. Unlike the cancel
 * flow, no network check is made here.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class ConfirmReceiptClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1099");
		parent.showOptionDialog("", "", "",
				"确定收到商品?", order,
				parent.getConfirmReceiveApi());
	}

	final OrderListItemBinder parent;
	private final OrderInfoEntity order;

	ConfirmReceiptClickListener(OrderListItemBinder parent,
								OrderInfoEntity order) {
		super();
		this.parent = parent;
		this.order = order;
	}

}
