/*
 * Adapts OrderListItemBinder to store orders by overriding its endpoint and navigation hooks.
 * Requests go to the store root URL with store request parameters, the cancel and confirm-receive
 * paths are the store ones, and logistics opens StoreLogisticsLookActivity. OrderListAdapter picks
 * this class for any order whose orderSourceType is not 0.
 */
package app.order.adapter;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderOptionRequestEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.StoreLogisticsLookActivity;

import app.constants.ApiEndpoints;

public class StoreOrderItemView extends OrderListItemBinder {

	public StoreOrderItemView(Activity activity,
			OrderListAdapter.OrderActionListener actionListener, OrderInfoEntity order) {
		super(activity, actionListener, order);
	}

	@Override
	protected String getOptionApi() {
		return ApiEndpoints.storeRootUrl;
	}

	@Override
	protected RequestParams buildParams(OrderOptionRequestEntity request,
			String type) {
		return RequestHelper.buildRequestStoreParams(activity, request, type);
	}

	@Override
	protected String getCancelApi() {
		// This path and the confirm-receive path below are also the ownerId values that the dialog
		// listeners compare against, so changing one changes which branch they take.
		return "order/cancel-order";
	}

	@Override
	protected Intent createLogisticsIntent(OrderInfoEntity order) {
		return new Intent(activity, StoreLogisticsLookActivity.class);
	}

	@Override
	protected String getConfirmReceiveApi() {
		return "order/confirm-received";
	}
}
