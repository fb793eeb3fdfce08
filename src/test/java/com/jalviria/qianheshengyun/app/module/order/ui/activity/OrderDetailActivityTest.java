/*
 * Opens order detail screens and checks their head text, actions and the status codes stored in
 * the backend state. open saves the tok-u1 login and calls openAs, which puts the code in
 * ordercode and sets the screen up; LogisticsLookActivityTest reuses open. status looks up an
 * order's stored status, confirmDialog finds the confirm dialog and text reads a view from
 * headView. Loading and each action finish asynchronously, so every test waits for the head state
 * text before acting and again after.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.module.kefu.ui.activity.ChatActivity;
import com.jalviria.qianheshengyun.app.module.pay.PayListActivity;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.utils.JsonUtil;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Order detail with cancel and confirm receipt, tiny-store detail, split-order detail. */
public class OrderDetailActivityTest extends AppTestCase {

	/**
	 * Static and package-private so other tests in this package open screens the same way.
	 */
	static <T extends Activity> T open(Class<T> type, String orderCode) {
		saveLogin("tok-u1");
		return openAs(type, orderCode);
	}

	/**
	 * Leaves the current login as it is, letting a test save another token before opening.
	 */
	static <T extends Activity> T openAs(Class<T> type, String orderCode) {
		Intent intent = new Intent(RuntimeEnvironment.application, type);
		intent.putExtra("ordercode", orderCode);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Returns the status of the first stored order whose code matches, or null when none does.
	 */
	static String status(String orderCode) {
		for (JsonElement e : standIn.getState().getAsJsonArray("orders")) {
			JsonObject order = e.getAsJsonObject();
			if (orderCode.equals(order.get("code").getAsString())) {
				return order.get("status").getAsString();
			}
		}
		return null;
	}

	/** The last confirm dialog shown (the loading dialog may have been shown after it). */
	private static Dialog confirmDialog() {
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scanning from the end picks the most recent match, and footer_close_button is what marks
		// a dialog as the confirm dialog.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).findViewById(R.id.footer_close_button) != null) {
				return shown.get(i);
			}
		}
		return null;
	}

	private static String text(OrderDetailActivity activity, int id) {
		// Head fields are looked up inside headView rather than from the activity.
		return ((TextView) activity.headView.findViewById(id)).getText().toString();
	}

	@Test
	public void unpaidOrderCanBeCancelled() throws Exception {
		OrderDetailActivity detail = open(OrderDetailActivity.class, "DD1001");
		waitFor(() -> "待付款".equals(text(detail, R.id.order_detail_head_state)));
		assertEquals("Li Lei", text(detail, R.id.order_detail_head_name));
		detail.findViewById(R.id.order_detail_cancelorder).performClick();
		// On the cancel dialog the confirm button cancels, after which the head shows 交易关闭 and the
		// stored status becomes 4497153900010006.
		confirmDialog().findViewById(R.id.footer_confirm_button).performClick();
		waitFor(() -> "交易关闭".equals(text(detail, R.id.order_detail_head_state)));
		assertEquals("4497153900010006", status("DD1001"));
	}

	@Test
	public void payMethodRowOfAnUnpaidOrderOpensThePayList() throws Exception {
		OrderDetailActivity detail = open(OrderDetailActivity.class, "DD1001");
		waitFor(() -> "待付款".equals(text(detail, R.id.order_detail_head_state)));
		detail.footView.findViewById(R.id.rl_paymentMethod).performClick();
		assertEquals(PayListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reviewedOrderHidesTheReviewButtonAndKefuOpensTheChat() throws Exception {
		saveLogin("tok-u1");
		OrderInfoEntity reviewed = JsonUtil.fromJson("{\"order_code\":\"DD1003\",\"is_comment\":1,\"due_money\":\"68.00\","
				+ "\"apiSellerList\":[{\"product_name\":\"Green tea 250g\",\"mainpic_url\":\"\"}]}", OrderInfoEntity.class);
		// The order passed as SER_OBJ has is_comment 1, and the screen then hides the order option
		// button.
		Intent intent = new Intent(RuntimeEnvironment.application, OrderDetailActivity.class).putExtra("ordercode", "DD1003")
				.putExtra(OrderDetailActivity.SER_OBJ, reviewed).putExtra("", reviewed);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		waitFor(() -> "交易成功".equals(text(detail, R.id.order_detail_head_state)));
		assertEquals(android.view.View.GONE, detail.findViewById(R.id.order_detail_orderoption).getVisibility());
		// Called before the kefu tap, which must then start ChatActivity.
		UserCenterFragmentTest.loginAsU1();
		detail.findViewById(R.id.kefu).performClick();
		assertEquals(ChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSecondAccountSeesItsOwnOrderWithItsStoredAmounts() throws Exception {
		// tok-u2 is saved and openAs used because open would replace the login with tok-u1.
		saveLogin("tok-u2");
		OrderDetailActivity detail = openAs(OrderDetailActivity.class, "DD9001");
		waitFor(() -> "Han Mei".equals(text(detail, R.id.order_detail_head_name)));
		// goods 89.00, paid 79.00 after the coupon, as the order list says
		assertEquals("￥ 89.00", text(detail, R.id.order_detail_head_countmoney));
		assertEquals("79.00", text(detail, R.id.order_detail_pay));
	}

	@Test
	public void shippedOrderCanBeReceived() throws Exception {
		OrderDetailActivity detail = open(OrderDetailActivity.class, "DD1002");
		waitFor(() -> "待收货".equals(text(detail, R.id.order_detail_head_state)));
		detail.findViewById(R.id.order_detail_orderoption).performClick();
		// Here footer_close_button confirms receipt, unlike cancelling, which uses
		// footer_confirm_button; the status then becomes 4497153900010005.
		confirmDialog().findViewById(R.id.footer_close_button).performClick();
		waitFor(() -> "交易成功".equals(text(detail, R.id.order_detail_head_state)));
		assertEquals("4497153900010005", status("DD1002"));
	}

	@Test
	public void storeOrderDetailComesFromTheStoreBackend() throws Exception {
		StoreOrderDetailActivity detail = open(StoreOrderDetailActivity.class, "ST2001");
		waitFor(() -> "待收货".equals(text(detail, R.id.order_detail_head_state)));
		assertEquals("Li Lei", text(detail, R.id.order_detail_head_name));
		ListView list = (ListView) detail.findViewById(R.id.order_detail_list);
		// Position 1 of the list adapter is where the store order's goods row with its name is
		// built.
		android.view.View goods = list.getAdapter().getView(1, null, list);
		assertEquals("Stainless wok", ((TextView) goods.findViewById(R.id.tv_orderlistitem_goodsname)).getText().toString());
		detail.findViewById(R.id.order_detail_orderoption).performClick();
		confirmDialog().findViewById(R.id.footer_close_button).performClick();
		waitFor(() -> "交易成功".equals(text(detail, R.id.order_detail_head_state)));
	}

	@Test
	public void splitOrderListsItsPackages() throws Exception {
		TakeApartOrdersDetailActivity detail = open(TakeApartOrdersDetailActivity.class, "DD1004");
		ListView list = (ListView) detail.findViewById(R.id.order_detail_list);
		// The adapter may wrap headers; unwrapping counts only the two packages of DD1004.
		waitFor(() -> {
			ListAdapter adapter = list.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			return adapter.getCount() == 2;
		});
		// each parcel shows its state
		android.view.View parcel = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		TextView state = app.utils.ViewFinder.findViewCached(parcel, R.id.take_apart_orders_item_package_status);
		assertEquals("配送路上", state.getText().toString());
	}
}
