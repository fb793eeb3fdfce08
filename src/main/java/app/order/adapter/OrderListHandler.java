/*
 * Handler that turns a message with what 100 into launchOnlinePay on the binder, taking msg.obj as
 * the OrderInfoEntity, and ignores every other message.
 */
package app.order.adapter;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

class OrderListHandler extends Handler {
	
	final OrderListItemBinder presenter;

	OrderListHandler(OrderListItemBinder presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			OrderInfoEntity oie = (OrderInfoEntity) msg.obj;
			presenter.launchOnlinePay(oie);
			break;

		default:
			break;
		}
	}

}
