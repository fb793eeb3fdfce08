/*
 * Exercises MyCouponActivity's two list fragments, couponListFragmentLeft for usable coupons and
 * couponListFragmentRight for history, counting their rows per logged-in account. Each list is
 * requested only after the loading animation, so every open or tab switch is followed by
 * playLoading() before the row count is polled. The refresh test intercepts the launch of the
 * exchange screen and adds a coupon to u1 directly in standIn's state. It then feeds back result
 * 10 and expects the usable list to reload with one more row.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.os.Looper;
import android.widget.ListAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.module.coupon.ui.fragment.CouponListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, usable and history tabs, refreshed after a code is redeemed. */
public class MyCouponActivityTest extends AppTestCase {

	/** Lets the loading animation run its cycle, after which the list is requested. */
	static void playLoading() {
		// idleFor advances the main looper's clock by three seconds and runs every delayed message
		// due in that span, including the end of the animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static int rows(CouponListFragment fragment) {
		ListAdapter adapter = ((PullDownView) fragment.getView().findViewById(R.id.ddlv_coupon_couponlist)).getListView().getAdapter();
		// A ListView with header or footer views wraps its adapter. Unwrapping it keeps those
		// extra views out of the count, so only coupon rows are counted.
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getCount();
	}

	@Test
	public void usableAndHistoryTabsListTheirCoupons() throws Exception {
		saveLogin("tok-u1");
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
		playLoading();
		waitFor(() -> rows(activity.couponListFragmentLeft) == 2);
		activity.findViewById(R.id.btn_history).performClick();
		playLoading();
		waitFor(() -> rows(activity.couponListFragmentRight) == 2);
	}

	@Test
	public void aSecondAccountSeesItsOwnCoupons() throws Exception {
		saveLogin("tok-u2");
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
		playLoading();
		// u2 has a single usable coupon against u1's two, which shows the list follows the
		// logged-in token.
		waitFor(() -> rows(activity.couponListFragmentLeft) == 1);
	}

	@Test
	public void redeemingACodeRefreshesTheList() throws Exception {
		saveLogin("tok-u1");
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
		playLoading();
		waitFor(() -> rows(activity.couponListFragmentLeft) == 2);
		activity.findViewById(R.id.title_save).performClick();
		ShadowActivity.IntentForResult exchange = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ExchangeCouponActivity.class.getName(), exchange.intent.getComponent().getClassName());
		assertEquals(1001, exchange.requestCode);
		// Adding a copy of u1's first coupon changes the data as a successful redemption would,
		// without running the exchange screen.
		standIn.getState().getAsJsonObject("userCoupons").getAsJsonArray("u1").add(
				standIn.getState().getAsJsonObject("userCoupons").getAsJsonArray("u1").get(0).deepCopy());
		// Result 10 is what ExchangeCouponActivity sets after a successful redeem. Receiving it
		// makes the list ask again, and the answer now has three rows.
		shadowOf(activity).receiveResult(exchange.intent, 10, null);
		playLoading();
		waitFor(() -> rows(activity.couponListFragmentLeft) == 3);
	}
}
