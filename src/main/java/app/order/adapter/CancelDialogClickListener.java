/*
 * Handles the dismiss button of an order-list dialog: it records an analytics event in the parent
 * binder's activity and then closes the dialog, with no other effect.
 */
package app.order.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import ui.dialog.CustomDialog;

class CancelDialogClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(parent.activity, "1420");
		dialog.dismiss();
	}

	final OrderListItemBinder parent;
	private final CustomDialog dialog;

	CancelDialogClickListener(OrderListItemBinder parent, CustomDialog dialog) {
		super();
		this.parent = parent;
		this.dialog = dialog;
	}

}
