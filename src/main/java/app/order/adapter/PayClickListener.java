/*
 * Click handler that records analytics event "1444" and then passes its order to the list's
 * actionListener through onOrderDetail, which is the only other thing it triggers.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class PayClickListener implements View.OnClickListener {
	
	final OrderListItemBinder presenter;

	private final OrderInfoEntity orderInfo;
	
	PayClickListener(OrderListItemBinder presenter, OrderInfoEntity info) {
		this.presenter = presenter;
		this.orderInfo = info;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent(presenter.activity, "1444");
		presenter.actionListener.onOrderDetail(orderInfo);
	}

}
