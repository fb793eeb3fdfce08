/*
 * Handles a dialog's confirm button by logging an analytics event, passing the row's order to the
 * action listener's onOrderSelected callback and then dismissing the dialog, in that order.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

import ui.dialog.CustomDialog;

class OrderConfirmClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1421");
		parent.actionListener.onOrderSelected(order);
		dialog.dismiss();
	}

	final OrderListItemBinder parent;
	private final OrderInfoEntity order;
	private final CustomDialog dialog;

	OrderConfirmClickListener(
			OrderListItemBinder parent,
			OrderInfoEntity order, CustomDialog dialog) {
		super();
		this.parent = parent;
		this.order = order;
		this.dialog = dialog;
	}

}
