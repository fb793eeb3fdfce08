/*
 * Starts order cancellation from an order row. When a network is available, it logs an analytics
 * event and asks the parent binder to show a confirmation dialog tagged with the cancel API path;
 * otherwise it only shows a network-unavailable toast.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class CancelOrderConfirmClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(parent.activity)) {
			AnalyticsUtil.onEvent(parent.activity, "1095");
			// The cancel path passed as the last argument is the value that the ownerId checks in
			// this package compare against.
			parent.showOptionDialog("", "", "",
					"确定要取消该订单?", order,
					parent.getCancelApi());
		} else {
			ToastUtil.show(parent.activity, "网络不可用，请稍后再试");
		}
	}

	final OrderListItemBinder parent;
	private final OrderInfoEntity order;

	CancelOrderConfirmClickListener(OrderListItemBinder parent,
									OrderInfoEntity order) {
		super();
		this.parent = parent;
		this.order = order;
	}

}
