/*
 * Posts the ONLINEPAY_MANAGER event through EventBus, checks which payment page it starts, and
 * checks what paying on that page leads to. logIn stores a user token before every test.
 * openPayList builds a PayContext for order DD1001 with the given state, posts it, and returns the
 * activity start it caused. status reads an order's status from standIn's state. Each test builds
 * the started page itself, clicks pay, and then waits for a toast, a finish or a tab change. The
 * third test changes the static PayFactory result and must put it back.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.MyOrderActivity;
import com.dalsaza.sdk.pay.factory.PayFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;

import event.EventBus;
import pay.PayContext;
import routing.RoutedIntent;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ONLINEPAY_MANAGER opens the pay list, whose payment answers cancelled. */
public class OnlinePayEventHandlerTest extends AppTestCase {

	@Before
	public void logIn() throws Exception {
		// Saves a login whose only set field is the user token, so every test starts with a stored
		// token.
		Login login = new Login();
		login.setUser_token("tok-u1");
		PrefsStore.saveLogin(RuntimeEnvironment.getApplication(), login);
		Thread.sleep(600);
	}

	/**
	 * A plain Activity is the source, so the start the handler makes can be read back from that
	 * activity's shadow. getNextStartedActivity returns null if nothing was started, and the tests
	 * then fail on getComponent. The order code, price and "from" extras travel on the
	 * RoutedIntent set as the context's order.
	 */
	private static Intent openPayList(int state) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent();
		intent.putExtra("orderCode", "DD1001");
		intent.putExtra("price", "89.00");
		intent.putExtra("from", "2");
		PayContext context = new PayContext("ONLINEPAY_MANAGER", "ORDER_LIST_OPEN_PAY_LIST", from, null);
		// state picks the page: 0 leads to PayListActivity and 1 leads to StorePayListActivity, as
		// the tests below assert.
		context.state = state;
		context.setOrder(new RoutedIntent("test", intent, null));
		EventBus.getInstance().post("ONLINEPAY_MANAGER", context);
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * Linear search over the orders array. It returns null when no order has that code, so
	 * assertEquals fails instead of throwing.
	 */
	private String status(String code) {
		for (JsonElement order : standIn.getState().getAsJsonArray("orders")) {
			if (code.equals(order.getAsJsonObject().get("code").getAsString())) {
				return order.getAsJsonObject().get("status").getAsString();
			}
		}
		return null;
	}

	@Test
	public void payListPaysThroughTheServerAndACancelledPaymentLeavesTheOrderUnpaid() throws Exception {
		Intent started = openPayList(0);
		assertEquals(PayListActivity.class.getName(), started.getComponent().getClassName());
		PayListActivity page = Robolectric.buildActivity(PayListActivity.class, started).setup().get();
		// The pay button is clicked only after the WeChat option has become visible.
		waitFor(() -> page.findViewById(R.id.rb_paylist_wechatpay).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.bt_paylist_pay).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(page.getString(R.string.order_cancel), ShadowToast.getTextOfLatestToast());
		// The order's status string in standIn's state must be exactly this value after the cancel
		// toast.
		assertEquals("4497153900010001", status("DD1001"));
	}

	@Test
	public void storeOrdersGetTheStorePayListWithoutWeChat() throws Exception {
		Intent started = openPayList(1);
		assertEquals(StorePayListActivity.class.getName(), started.getComponent().getClassName());
		StorePayListActivity page = Robolectric.buildActivity(StorePayListActivity.class, started).setup().get();
		Thread.sleep(500);
		waitFor(() -> true);
		// The store pay list must hide the WeChat option altogether (GONE, not just invisible).
		assertEquals(View.GONE, page.findViewById(R.id.rb_paylist_wechatpay).getVisibility());
		page.findViewById(R.id.bt_paylist_pay).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(page.getString(R.string.order_cancel), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPaidAnswerTurnsMyOrdersToTheAwaitingShipmentTab() throws Exception {
		Intent orders = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("jumpId", "0");
		// MyOrderActivity is built first, on jumpId "0", so its pager already exists when the
		// successful payment is answered.
		ViewPager pager = (ViewPager) Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get().findViewById(R.id.mViewPager);
		PayListActivity page = Robolectric.buildActivity(PayListActivity.class, openPayList(0)).setup().get();
		waitFor(() -> page.findViewById(R.id.rb_paylist_wechatpay).getVisibility() == View.VISIBLE);
		// PayFactory's result is static, so this value stays in force for later tests until it is
		// reset.
		PayFactory.setResult(1);
		try {
			page.findViewById(R.id.bt_paylist_pay).performClick();
			waitFor(() -> page.isFinishing());
			// The test passes once the page finishes and the order pager has moved to item 2.
			waitFor(() -> pager.getCurrentItem() == 2);
		} finally {
			// The finally block sets 2 back even when a wait above fails, so the value 1 cannot
			// reach other tests.
			PayFactory.setResult(2);
		}
	}
}
