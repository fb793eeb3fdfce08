/*
 * Drives the cart page end to end: checkout, login gating, select-all totals, the empty state,
 * clearing expired goods, quantity editing, the add-on page and button labels. Each test fills the
 * ShopCartManager singleton through put, syncs it with the server state in standIn, and only then
 * opens ShopTrolleyActivity. That way the page shows synced lines. Prices follow from the totals
 * asserted here: 8016000002-1 costs 89 and 8016000001-1 costs 299.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderConfirmActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.AppendOrderActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.ShopTrolleyActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.ShopTrolleyDisableActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cart.ShopCartManager;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart page with its checkout, totals, expired goods and add-on items. */
public class ShopTrolleyFragmentTest extends AppTestCase {

	/**
	 * Application context, shared by the cart, the preferences and the intents.
	 */
	private Context context;
	/**
	 * The process-wide cart from getInstance; it is the same object the opened pages read and
	 * change.
	 */
	private ShopCartManager cart;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		cart = ShopCartManager.getInstance();
		// init is called before every test, so each test starts the cart against a fresh context.
		cart.init(context);
	}

	/**
	 * Stores a Login with a user token, which is what the cart page checks before it lets checkout
	 * proceed.
	 */
	private void logIn() {
		Login login = new Login();
		login.setUser_token("tok-u1");
		PrefsStore.saveLogin(context, login);
	}

	/**
	 * Adds one line to the local cart with chooseFlag "1", so the line starts checked and counts
	 * toward the totals.
	 */
	private void put(String sku, int num) {
		SkuGoodsInfoEntity entity = new SkuGoodsInfoEntity();
		entity.setSku_code(sku);
		entity.setSku_num(num);
		entity.setChooseFlag("1");
		cart.addItem(entity);
	}

	/** Fills the server cart through a sync, then opens the stand-alone cart page. */
	private FragmentActivity openCart(String... skus) throws Exception {
		for (String sku : skus) {
			// Every line gets quantity 2, which is where the 178 total (2 × 89) and the label
			// "结算(4)" (2 + 2) come from.
			put(sku, 2);
		}
		if (skus.length > 0) {
			final List<Integer> events = new ArrayList<Integer>();
			// The listener collects every event number the cart reports during the sync.
			ShopCartManager.ShopCartListener listener = events::add;
			cart.addListener(listener);
			cart.syncCart(context);
			// Blocks until the sync reports event 2; the page opened afterwards then sees the
			// synced cart.
			waitFor(() -> events.contains(2));
			// The cart is a singleton, so a listener left registered would keep collecting events
			// in later calls and tests.
			cart.removeListener(listener);
		}
		Thread.sleep(600);
		FragmentActivity page = Robolectric.buildActivity(ShopTrolleyActivity.class).setup().get();
		waitFor(() -> true);
		return page;
	}

	/**
	 * Reads the current label of a TextView on the page as a plain string.
	 */
	private static String text(FragmentActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void checkoutSendsTheCheckedGoodsToOrderConfirmation() throws Exception {
		logIn();
		FragmentActivity page = openCart("8016000002-1");
		// The pay button starts checkout while the cart is not in edit mode.
		page.findViewById(R.id.tv_pay_or_delete).performClick();
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(OrderConfirmActivity.class.getName(), started.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<SkuCodeEntity> goods = (List<SkuCodeEntity>) started.getSerializableExtra("goods");
		assertEquals(1, goods.size());
		String sent = new com.google.gson.Gson().toJson(goods.get(0));
		// Compares the JSON fields rather than objects, so the quantity must be sent as the string
		// "2" for the assertion to pass.
		assertTrue(sent, sent.contains("\"sku_code\":\"8016000002-1\"") && sent.contains("\"sku_num\":\"2\""));
		// Expected total is 2 × 89 = 178 for the single checked line.
		assertEquals(178.0, started.getDoubleExtra("total_price", 0), 0.001);
	}

	@Test
	public void checkoutWithoutLoginGoesToLoginFirst() throws Exception {
		// The page opens on an empty cart with no login stored.
		FragmentActivity page = openCart();
		// The line is added after the page is up, so the page must pick up a cart change it was
		// not built with.
		put("8016000002-1", 1);
		waitFor(() -> true);
		page.findViewById(R.id.tv_pay_or_delete).performClick();
		assertEquals(LoginWebViewActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void selectAllDecidesTheTotalAndTheCount() throws Exception {
		logIn();
		FragmentActivity page = openCart("8016000002-1", "8016000001-1");
		// The regex keeps only digits and dots, so a label with a currency sign reduces to 776.0 =
		// 2 × 89 + 2 × 299.
		assertEquals(2 * 89.0 + 2 * 299.0, Double.parseDouble(text(page, R.id.tv_total).replaceAll("[^0-9.]", "")), 0.001);
		// Both lines start checked, so this click on select-all unchecks everything.
		page.findViewById(R.id.check_all).performClick();
		assertEquals(0, cart.getCheckedQuantity());
		assertEquals(0, Double.parseDouble(text(page, R.id.tv_total).replaceAll("[^0-9.]", "")), 0.001);
		page.findViewById(R.id.tv_pay_or_delete).performClick();
		// With nothing checked, pay starts no activity at all.
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void emptyCartOffersExploreWhichGoesHomeAndClosesThePage() throws Exception {
		FragmentActivity page = openCart();
		// The fragment is found by the tag "shopTrolleyFragment" under which the activity adds it.
		ShopTrolleyFragment fragment = (ShopTrolleyFragment) page.getSupportFragmentManager().findFragmentByTag("shopTrolleyFragment");
		// onClick is called directly with the explore view from the empty-cart layout, instead of
		// a click on the view.
		fragment.onClick(fragment.getView().findViewById(R.id.explore));
		assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void expiredGoodsAreClearedAndTheServerCartFollows() throws Exception {
		logIn();
		FragmentActivity page = openCart("8016000002-1", "8016000006-1");
		ShopTrolleyFragment fragment = (ShopTrolleyFragment) page.getSupportFragmentManager().findFragmentByTag("shopTrolleyFragment");
		// The expired-goods entry is searched for from the root view, not from the fragment's own
		// view.
		fragment.onClick(fragment.getView().getRootView().findViewById(R.id.tv_expired_goods));
		assertEquals(ShopTrolleyDisableActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		// The expired-goods page is built separately, since the started intent is only checked,
		// not launched.
		FragmentActivity expired = Robolectric.buildActivity(ShopTrolleyDisableActivity.class).setup().get();
		waitFor(() -> true);
		ShopTrolleyDisableFragment list = (ShopTrolleyDisableFragment) expired.getSupportFragmentManager().findFragmentByTag("shopTrolleyFragment");
		expired.findViewById(R.id.jtv_delete).performClick();
		// A throwaway TextView carrying the dialog's confirm id is passed to onClick, which lets
		// the test confirm the deletion without finding the dialog that jtv_delete opened.
		TextView confirm = new TextView(expired);
		confirm.setId(R.id.footer_confirm_button);
		list.onClick(confirm);
		// Of the two synced lines, 8016000006-1 is the expired one; after the deletion the local
		// cart holds no invalid items.
		assertEquals(0, cart.getInvalidItems().size());
		cart.syncCart(context);
		// The array is read once, so the wait below only succeeds if the sync changes this same
		// array.
		JsonArray serverCart = standIn.getState().getAsJsonObject("carts").getAsJsonArray("u1");
		waitFor(() -> serverCart.size() == 1);
		assertEquals("8016000002-1", serverCart.get(0).getAsJsonObject().get("sku_code").getAsString());
	}

	/** The cart's first line, logged in and in edit mode, as the adapter binds it. */
	private android.view.View editedLine(String sku) throws Exception {
		logIn();
		FragmentActivity page = openCart(sku);
		ShopTrolleyFragment fragment = (ShopTrolleyFragment) page.getSupportFragmentManager().findFragmentByTag("shopTrolleyFragment");
		page.findViewById(R.id.tv_edit).performClick();
		// Row 0 is bound fresh (null convertView) after the edit toggle, so it carries the
		// edit-mode quantity controls.
		return fragment.adapter.getView(0, null, new ListView(page));
	}

	@Test
	public void theStepperChangesTheQuantityOfALineOnSale() throws Exception {
		android.view.View row = editedLine("8016000002-1");
		row.findViewById(R.id.increase_goods_num).performClick();
		// One step up from quantity 2 gives 3.
		assertEquals(3, cart.getTotalQuantity());
	}

	@Test
	public void aQuantityTypedWithALeadingZeroIsTheLinesNewQuantity() throws Exception {
		android.view.View row = editedLine("8016000002-1");
		((android.widget.EditText) row.findViewById(R.id.num_count)).setText("05");
		assertEquals(5, cart.getTotalQuantity());
	}

	@Test
	public void addOnPageListsCheapGoodsFromTheServer() throws Exception {
		Intent intent = new Intent(context, AppendOrderActivity.class);
		// The extras go in under their keys exactly as written, "amount_oney" and "diff_money",
		// which is how the page reads them.
		intent.putExtra("amount_oney", 99);
		intent.putExtra("diff_money", 10);
		AppendOrderActivity page = Robolectric.buildActivity(AppendOrderActivity.class, intent).setup().get();
		ListView list = (ListView) page.findViewById(R.id.listview);
		// Header and footer views are left out of the count, so this waits for the first real
		// goods row.
		waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// the five goods on sale, the second page loaded when the list reaches the end of the first
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 5);
	}

	@Test
	public void payButtonAndRowsShowTheirCounts() throws Exception {
		logIn();
		FragmentActivity page = openCart("8016000002-1", "8016000001-1");
		// The count in the pay label is the sum of checked quantities, 2 + 2 = 4.
		assertEquals("结算(4)", text(page, R.id.tv_pay_or_delete));
		assertEquals("x2", text(page, R.id.count));
		// the edit button of a filled cart is labelled too
		assertEquals(page.getString(R.string.edit), text(page, R.id.tv_edit));
	}
}
