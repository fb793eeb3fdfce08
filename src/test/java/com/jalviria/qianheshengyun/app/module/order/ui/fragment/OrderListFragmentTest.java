/*
 * Opens MyOrderActivity with a jumpId and inspects the OrderListFragment tabs held by its
 * ViewPager. start saves the tok-u1 login. tab takes a fragment from the FragmentPagerAdapter by
 * index, and codes lists order codes in adapter order. The lists load asynchronously, so tests
 * wait on adapter counts before checking the merged order, routing to detail screens, deletion and
 * the tab switch made by the com.action.orderoption local broadcast.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonElement;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.module.kefu.ui.activity.ChatActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.MyOrderActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderDetailActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.StoreOrderDetailActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.TakeApartOrdersDetailActivity;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, five status tabs, main and tiny-store orders merged by time. */
public class OrderListFragmentTest extends AppTestCase {

	private static MyOrderActivity start(String jumpId) {
		saveLogin("tok-u1");
		Intent intent = new Intent(RuntimeEnvironment.application, MyOrderActivity.class);
		intent.putExtra("jumpId", jumpId);
		return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
	}

	private static OrderListFragment tab(MyOrderActivity activity, int index) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		// The fragment comes from getItem, and the waits below only pass when its adapter is the
		// one the page loads.
		Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
		return (OrderListFragment) f;
	}

	private static List<String> codes(OrderListFragment fragment) {
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < fragment.orderAdapter.getCount(); i++) {
			codes.add(fragment.orderAdapter.getItem(i).getOrder_code());
		}
		return codes;
	}

	@Test
	public void allTabMergesStoreOrdersByTime() throws Exception {
		MyOrderActivity activity = start("0");
		OrderListFragment all = tab(activity, 0);
		waitFor(() -> all.orderAdapter.getCount() == 5);
		// Main DD orders and the store order ST2001 are merged by time, with ST2001 second; that
		// row's orderSourceType is 1.
		assertEquals(java.util.Arrays.asList("DD1001", "ST2001", "DD1002", "DD1003", "DD1004"), codes(all));
		assertEquals(1, all.orderAdapter.getItem(1).orderSourceType);
		// the page gives the list room below its title and tabs: the user sees the order rows
		assertTrue(all.getView().findViewById(R.id.ddlv_order_orderlist).getHeight() > 0);
	}

	@Test
	public void aSecondAccountSeesItsOwnOrderAtItsStoredAmount() throws Exception {
		saveLogin("tok-u2");
		Intent intent = new Intent(RuntimeEnvironment.application, MyOrderActivity.class).putExtra("jumpId", "0");
		OrderListFragment all = tab(Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get(), 0);
		// Only one order belongs to tok-u2, so the count settles at 1.
		waitFor(() -> all.orderAdapter.getCount() == 1);
		assertEquals("DD9001", all.orderAdapter.getItem(0).getOrder_code());
		// 89.00 less its 10.00 coupon
		assertEquals("79.00", all.orderAdapter.getItem(0).getDue_money());
	}

	@Test
	public void statusTabShowsOnlyItsOrdersAndRowsOpenTheirDetailPage() throws Exception {
		// jumpId 3 opens the tab at index 3, which lists ST2001, DD1002 and DD1004.
		MyOrderActivity activity = start("3");
		OrderListFragment waiting = tab(activity, 3);
		waitFor(() -> waiting.orderAdapter.getCount() == 3);
		assertEquals(java.util.Arrays.asList("ST2001", "DD1002", "DD1004"), codes(waiting));
		Class<?>[] detail = {StoreOrderDetailActivity.class, OrderDetailActivity.class, TakeApartOrdersDetailActivity.class};
		for (int i = 0; i < 3; i++) {
			// Each row opens the detail screen for its kind of order: ST2001 goes to
			// StoreOrderDetailActivity, DD1002 to OrderDetailActivity and the split DD1004 to
			// TakeApartOrdersDetailActivity, each with its code in ordercode.
			waiting.listView.performItemClick(null, i, i);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(detail[i].getName(), started.getComponent().getClassName());
			assertEquals(codes(waiting).get(i), started.getStringExtra("ordercode"));
		}
	}

	@Test
	public void kefuButtonOpensTheCustomerService() throws Exception {
		MyOrderActivity activity = start("0");
		UserCenterFragmentTest.loginAsU1();
		activity.findViewById(R.id.kefu).performClick();
		assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onlyFinishedOrdersCanBeDeleted() throws Exception {
		MyOrderActivity activity = start("0");
		OrderListFragment all = tab(activity, 0);
		waitFor(() -> all.orderAdapter.getCount() == 5);
		OrderInfoEntity unpaid = all.orderAdapter.getItem(0);
		// Deleting the unpaid DD1001 is refused with order_delete_failed, and the list keeps its 5
		// rows.
		all.onOrderSelected(unpaid);
		waitFor(() -> activity.getString(R.string.order_delete_failed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(5, all.orderAdapter.getCount());
		OrderInfoEntity finished = all.orderAdapter.getItem(3);
		// Index 3 is the finished DD1003; deleting it drops the list from 5 to 4 rows and removes
		// it from the stored orders.
		all.onOrderSelected(finished);
		waitFor(() -> all.orderAdapter.getCount() == 4);
		assertFalse(codes(all).contains("DD1003"));
		for (JsonElement order : standIn.getState().getAsJsonArray("orders")) {
			assertFalse("DD1003".equals(order.getAsJsonObject().get("code").getAsString()));
		}
	}

	@Test
	public void orderOptionBroadcastSwitchesTab() throws Exception {
		MyOrderActivity activity = start("0");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		// The option 支付成功 moves the pager to index 2, and 确认收货 then moves it to index 4.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.action.orderoption").putExtra("option", "支付成功"));
		waitFor(() -> pager.getCurrentItem() == 2);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.action.orderoption").putExtra("option", "确认收货"));
		waitFor(() -> pager.getCurrentItem() == 4);
	}
}
