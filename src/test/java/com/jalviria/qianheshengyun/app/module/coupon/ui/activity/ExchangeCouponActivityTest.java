/*
 * Drives ExchangeCouponActivity through redeem(), which logs in as tok-u1, types a code and taps
 * the exchange button. The outcome is then checked in the activity and in the userCoupons lists
 * kept in standIn's state. A good code finishes the screen with result 10 and adds one coupon to
 * u1. A reused, unknown or empty code leaves the screen open. Each test starts with u1 holding
 * four coupons, as the counts show.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Redeem a coupon code, with the explanation text; a code redeems once. */
public class ExchangeCouponActivityTest extends AppTestCase {

	private static ExchangeCouponActivity redeem(String code) throws Exception {
		saveLogin("tok-u1");
		ExchangeCouponActivity activity = Robolectric.buildActivity(ExchangeCouponActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edit_exchangecoupon)).setText(code);
		Thread.sleep(600);
		activity.findViewById(R.id.btn_exchangecoupon).performClick();
		// Returns right after the click. The answer arrives asynchronously, so callers poll with
		// waitFor instead of asserting at once.
		return activity;
	}

	@Test
	public void codeRedeemsOnceAndExplanationIsShown() throws Exception {
		ExchangeCouponActivity activity = redeem("WELCOME10");
		waitFor(activity::isFinishing);
		assertEquals(10, shadowOf(activity).getResultCode());
		assertEquals("How to redeem", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		// Four coupons to start plus the one just redeemed gives 5.
		assertEquals(5, standIn.getState().getAsJsonObject("userCoupons").getAsJsonArray("u1").size());

		ExchangeCouponActivity again = redeem("WELCOME10");
		// The same code a second time must end in this refusal toast, with the screen left open.
		waitFor(() -> "优惠券码已被兑换".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void unknownAndEmptyCodesAreRefused() throws Exception {
		ExchangeCouponActivity activity = redeem("NOPE");
		waitFor(() -> "优惠券码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		// An empty code also leaves the screen open. Like NOPE, it adds nothing, so u1 still holds
		// its four coupons.
		ExchangeCouponActivity empty = redeem("");
		assertFalse(empty.isFinishing());
		assertEquals(4, standIn.getState().getAsJsonObject("userCoupons").getAsJsonArray("u1").size());
	}
}
