/*
 * Receives the result of an order option request made for an OrderListItemBinder, stores the
 * parsed OrderCancelEntity on that binder and reports the outcome with toasts. The ownerId given
 * at construction is the API path that was requested, and it decides which success message
 * appears.
 */
package app.order.adapter;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.OrderCancelEntity;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

import app.http.HttpCallback;
import app.http.HttpContext;

class CancelOrderCallback extends HttpCallback {

	@Override
	public void onSuccess(String method, HttpContext httpContext) {
	}

	@Override
	public void onFailure(String method, HttpContext httpContext) {
		ToastUtil.show(parent.activity, parent.activity.getResources().getString(R.string.error_net));
	}

	@Override
	public void onRetry(String method, HttpContext httpContext) {
		// The parsed result is written to the shared binder field before it is checked, so a null
		// result also replaces what was stored there.
		parent.cancelEntity = (OrderCancelEntity) httpContext.getResult();
		if (parent.cancelEntity == null) {
			ToastUtil.show(parent.activity, parent.activity.getResources().getString(R.string.error_net));
		} else {
			// A result code other than 1 shows the server's own message instead of a success
			// toast.
			if (parent.cancelEntity.getResultCode() != 1) {
				ToastUtil.show(parent.activity, parent.cancelEntity.getResultMessage());
			} else {
				// Both branches notify the action listener with an empty owner id; only the toast
				// differs, chosen by whether the request was the cancel path.
				if (ownerId.equals(parent.getCancelApi())) {
					parent.actionListener.onOrderAction("", order);
					ToastUtil.show(parent.activity, "取消订单成功");
				} else {
					parent.actionListener.onOrderAction("", order);
					ToastUtil.show(parent.activity, "您已确认收货");
				}

			}
		}
	}

	final OrderListItemBinder parent;
	private final String ownerId;
	private final OrderInfoEntity order;

	CancelOrderCallback(OrderListItemBinder parent, String ownerId, OrderInfoEntity order) {
		super();
		this.parent = parent;
		this.ownerId = ownerId;
		this.order = order;
	}

}
