/*
 * Forwards a contact tap to the parent binder's handler. After logging an analytics event, it
 * posts a Message whose what is 100 and whose obj is the row's order, so the handler receives the
 * order to act on.
 */
package app.order.adapter;

import android.os.Message;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class ContactClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1098");
		Message message = new Message();
		message.what = 100;
		message.obj = order;
		parent.handler.sendMessage(message);
	}

	final OrderListItemBinder parent;
	private final OrderInfoEntity order;

	ContactClickListener(OrderListItemBinder parent, OrderInfoEntity order) {
		super();
		this.parent = parent;
		this.order = order;
	}

}
