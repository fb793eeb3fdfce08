/*
 * Opens the order confirmation screens with one sku in the goods extra, then checks the prices and
 * options the server returns and the orders created in the backend state under orders. logIn saves
 * the tok-u1 login and sleeps past the submit throttle so each test's first tap is not dropped.
 * buy builds the intent. open sets it up and waits for mOrderConfrimEntity, after which the priced
 * views can be read. Order counts are taken before submitting so the new order can be found at
 * that index.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.module.address.ui.activity.AddressActivity;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.BillInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation priced by the server, order creation and the unpaid payment. */
public class OrderConfirmActivityTest extends AppTestCase {

	private Context context;

	@Before
	public void logIn() throws Exception {
		context = RuntimeEnvironment.getApplication();
		Login login = new Login();
		login.setUser_token("tok-u1");
		PrefsStore.saveLogin(context, login);
		// submit drops a tap within 1.5 s of the last one (ClickThrottle.isRapidClickLong)
		Thread.sleep(1600);
	}

	private Intent buy(Class<?> screen, String product, int num) {
		ArrayList<SkuCodeEntity> goods = new ArrayList<SkuCodeEntity>();
		SkuCodeEntity sku = new SkuCodeEntity();
		sku.setProduct_code(product);
		// The sku code is built from the product code, e.g. 8016000002-1, and the quantity is sent
		// as a string.
		sku.setSku_code(product + "-1");
		sku.setSku_num(String.valueOf(num));
		goods.add(sku);
		Intent intent = new Intent(context, screen);
		intent.putExtra("goods", (Serializable) goods);
		intent.putExtra("order_type", "449715200005");
		return intent;
	}

	private <T extends OrderConfirmActivity> T open(Class<T> screen, String product, int num) throws Exception {
		T page = Robolectric.buildActivity(screen, buy(screen, product, num)).setup().get();
		// Pricing arrives asynchronously; until mOrderConfrimEntity is set, the head, money and
		// coupon views are not yet filled.
		waitFor(() -> page.mOrderConfrimEntity != null);
		return page;
	}

	private JsonArray orders() {
		return standIn.getState().getAsJsonArray("orders");
	}

	@Test
	public void confirmedOrderIsCreatedAndAfterTheUnpaidPaymentTheAwaitingPaymentTabOpens() throws Exception {
		int before = orders().size();
		OrderConfirmActivity page = open(OrderConfirmActivity.class, "8016000002", 2);
		assertEquals("Zhang San", ((TextView) page.findViewById(R.id.order_confirm_head_name)).getText().toString());
		// 2 × 89, free shipping from 99
		assertEquals("178.00", ((TextView) page.findViewById(R.id.order_confirm_acturmoney)).getText().toString());
		// C0001 (from 100); the expired C0004 is not counted
		assertEquals("1张可用", ((TextView) page.findViewById(R.id.tv_coupon_num)).getText().toString());
		// The pay tap creates the order and finishes the page, and the next started activity is
		// MyOrderActivity with jumpId 1.
		page.findViewById(R.id.order_gopay).performClick();
		waitFor(() -> page.isFinishing());
		// The new order is appended after the existing ones, so with 4 orders stored before it is
		// found at index 4.
		JsonObject order = orders().get(before).getAsJsonObject();
		assertEquals("4497153900010001", order.get("status").getAsString());
		assertEquals("178.00", order.get("due").getAsString());
		assertEquals("Zhang San", order.getAsJsonObject("consignee").get("name").getAsString());
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("jumpId"));
	}

	@Test
	public void aStaffBuyerPicksTheReceiverAmongTheStaffAddresses() throws Exception {
		// A tok-u2 login saved after logIn replaces tok-u1, and the address tap then asks
		// AddressActivity for a result with STATUS_INSIDE.
		Login login = new Login();
		login.setUser_token("tok-u2");
		PrefsStore.saveLogin(context, login);
		OrderConfirmActivity page = open(OrderConfirmActivity.class, "8016000002", 1);
		page.findViewById(R.id.order_confirm_head_addressinfo).performClick();
		Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(AddressActivity.STATUS_INSIDE, pick.getIntExtra(AddressActivity.STATUS, -1));
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
		// Idling two seconds of main-looper time lets delayed work in AddressActivity run before
		// the staff address list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ListView staff = (ListView) address.findViewById(R.id.listview_address);
		waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 1);
	}

	@Test
	public void overseasGoodsNeedAValidIdNumberBeforeTheOrderIsCreated() throws Exception {
		int before = orders().size();
		OrderConfirmActivity page = open(OrderConfirmActivity.class, "8016000005", 1);
		// The server marks 8016000005 with isVerifyIdNumber 1, so submit needs an ID number first.
		assertEquals("1", page.mOrderConfrimEntity.getIsVerifyIdNumber());
		page.findViewById(R.id.order_gopay).performClick();
		// No state change can be awaited here, so the sleep and an always-true waitFor give a
		// started request time to land before the order count is checked as unchanged.
		Thread.sleep(500);
		waitFor(() -> true);
		assertEquals(before, orders().size());
		assertTrue(!page.isFinishing());
	}

	@Test
	public void invoiceRowOpensTheInvoicePageForItsResult() throws Exception {
		OrderConfirmActivity page = open(OrderConfirmActivity.class, "8016000004", 2);
		page.findViewById(R.id.bill_layout).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(BillInfoActivity.class.getName(), started.intent.getComponent().getClassName());
		// BillInfoActivity is started for a result with request code 2658.
		assertEquals(2658, started.requestCode);
	}

	@Test
	public void tinyStoreConfirmationIsPricedByTheStoreAndHidesInvoiceAndCoupon() throws Exception {
		StoreOrderConfirmActivity page = open(StoreOrderConfirmActivity.class, "8016000001", 1);
		// One unit of 8016000001 is priced at 299.00 by the store, and the invoice, coupon and
		// WeChat pay rows are GONE.
		assertEquals("299.00", ((TextView) page.findViewById(R.id.order_confirm_acturmoney)).getText().toString());
		assertEquals(android.view.View.GONE, page.findViewById(R.id.bill_layout).getVisibility());
		assertEquals(android.view.View.GONE, page.findViewById(R.id.rl_coupon_order_confirm).getVisibility());
		assertEquals(android.view.View.GONE, page.findViewById(R.id.order_confrim_wechatpay).getVisibility());
		int before = orders().size();
		page.findViewById(R.id.order_gopay).performClick();
		// Completion is judged by the order count growing by one, and the new order must carry
		// store set to true.
		waitFor(() -> orders().size() == before + 1);
		assertTrue(orders().get(before).getAsJsonObject().get("store").getAsBoolean());
	}
}
