/*
 * On a tap, records analytics event "1100" for the binder's activity, then shows a CommonView
 * built from the stored service phone number, passing the binder and null. The unreceived-order
 * listener sends the same event code.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.view.CommonView;

class UnshippedPhoneRefundClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1100");
		CommonView.create(parent.activity,
				PrefsStore.getServicePhone(parent.activity), "")
				.show(parent, null);
	}

	final OrderListItemBinder parent;

	UnshippedPhoneRefundClickListener(OrderListItemBinder parent) {
		super();
		this.parent = parent;
	}

}
