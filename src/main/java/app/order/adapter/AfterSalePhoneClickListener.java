/*
 * On a tap, records analytics event "1101" for the binder's activity. It then builds a CommonView
 * from the service phone number in PrefsStore and shows it, passing the OrderListItemBinder and
 * null.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.view.CommonView;

class AfterSalePhoneClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1101");
		CommonView.create(parent.activity,
				PrefsStore.getServicePhone(parent.activity), "")
				.show(parent, null);
	}

	final OrderListItemBinder parent;

	AfterSalePhoneClickListener(OrderListItemBinder parent) {
		super();
		this.parent = parent;
	}

}
