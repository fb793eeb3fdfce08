/*
 * Handles the confirm button of an option dialog. The order request is sent, and an analytics
 * event logged, only when the dialog's ownerId is the parent's cancel API path; for any other
 * ownerId nothing is sent. The dialog is dismissed in every case.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

import ui.dialog.CustomDialog;

class OrderCancelClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (ownerId.equals(parent.getCancelApi())) {
			parent.requestOption(order, ownerId);
			AnalyticsUtil.onEvent(parent.activity, "1097");
		}
		dialog.dismiss();
	}

	final OrderListItemBinder parent;
	private final String ownerId;
	private final OrderInfoEntity order;
	private final CustomDialog dialog;

	OrderCancelClickListener(OrderListItemBinder parent, String ownerId,
							 OrderInfoEntity order, CustomDialog dialog) {
		super();
		this.parent = parent;
		this.ownerId = ownerId;
		this.order = order;
		this.dialog = dialog;
	}

}
