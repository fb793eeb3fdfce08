/*
 * Checks UseCouponActivity, which reads a RequestusableCouponsEntity from the goodsEntity extra,
 * lists the logged-in user's coupons against the amount to pay, and returns the one picked. With
 * shouldPay 150, the first listed coupon has status 3 and the second status 4. Picking a row and
 * tapping the confirm button sets result 201 with that coupon under checkedCouponCode. Without the
 * goods extra, the screen toasts and finishes during setup.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestusableCouponsEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a coupon for checkout; coupons the order does not reach are listed as unusable. */
public class UseCouponActivityTest extends AppTestCase {

	@Test
	public void pickedCouponIsReturnedWithResult201() throws Exception {
		saveLogin("tok-u1");
		RequestusableCouponsEntity goods = new RequestusableCouponsEntity();
		goods.setShouldPay(150);
		Intent intent = new Intent(RuntimeEnvironment.application, UseCouponActivity.class).putExtra("goodsEntity", goods);
		UseCouponActivity activity = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.slhlv_use_coupon_listview);
		// The coupon list is requested only after the loading animation, so the helper from
		// MyCouponActivityTest is reused.
		MyCouponActivityTest.playLoading();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals(3, ((CouponInfoEntity) list.getAdapter().getItem(0)).getStatus());
		assertEquals("C0001", ((CouponInfoEntity) list.getAdapter().getItem(0)).getCouponCode());
		assertEquals(4, ((CouponInfoEntity) list.getAdapter().getItem(1)).getStatus());
		// The view argument may be null here. Position 0 selects C0001, and 3 is passed as the row
		// id.
		list.performItemClick(null, 0, 3);
		activity.findViewById(R.id.btn_usecoupon_sure).performClick();
		// Checked right after the tap with no polling, so the result must be set on the main
		// thread within the click.
		assertEquals(201, shadowOf(activity).getResultCode());
		CouponInfoEntity chosen = (CouponInfoEntity) shadowOf(activity).getResultIntent().getSerializableExtra("checkedCouponCode");
		assertEquals("C0001", chosen.getCouponCode());
	}

	@Test
	public void withoutGoodsTheScreenSaysSoAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.application, UseCouponActivity.class);
		UseCouponActivity activity = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();
		// With no goods extra, the screen closes inside setup, and the latest toast carries the
		// no_goods string.
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.no_goods), ShadowToast.getTextOfLatestToast());
	}
}
