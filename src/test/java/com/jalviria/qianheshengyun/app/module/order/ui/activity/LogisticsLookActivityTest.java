/*
 * Opens the three tracking screens through OrderDetailActivityTest.open, which saves the tok-u1
 * login and puts the order code in ordercode. Each test then waits for the asynchronous load
 * before reading views. rows counts the steps in the tracking list and text reads a TextView by
 * id. The plain order DD1002 and the store order ST2001 are checked by row count and courier
 * fields, and the split order DD1004 by its package adapter and tab names.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

import org.junit.Test;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** Tracking of an order, of a tiny-store order and of each package of a split order. */
public class LogisticsLookActivityTest extends AppTestCase {

	private static int rows(LogisticsLookActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.order_logist_list)).getAdapter();
		// With header views the list returns a HeaderViewListAdapter whose count includes them;
		// unwrapping counts only the tracking steps.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getCount();
	}

	private static String text(LogisticsLookActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void trackingShowsCourierAndSteps() throws Exception {
		LogisticsLookActivity look = OrderDetailActivityTest.open(LogisticsLookActivity.class, "DD1002");
		waitFor(() -> rows(look) == 2);
		assertEquals("SF Express", text(look, R.id.logistic_compname));
		assertEquals("SF100200300", text(look, R.id.logistic_code));
	}

	@Test
	public void storeTrackingComesFromTheStoreBackend() throws Exception {
		StoreLogisticsLookActivity look = OrderDetailActivityTest.open(StoreLogisticsLookActivity.class, "ST2001");
		waitFor(() -> rows(look) == 1);
		assertEquals("ZT700800", text(look, R.id.logistic_code));
	}

	@Test
	public void splitOrderGetsOneTabPerPackage() throws Exception {
		TakeApartLogisticsLookActivity look = OrderDetailActivityTest.open(TakeApartLogisticsLookActivity.class, "DD1004");
		waitFor(() -> look.mAdapter != null);
		assertEquals(2, look.mAdapter.getCount());
		assertEquals(2, look.mTabName.size());
	}
}
