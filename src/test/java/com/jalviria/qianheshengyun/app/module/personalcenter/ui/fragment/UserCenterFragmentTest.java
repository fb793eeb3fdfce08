/*
 * Drives the Me tab of HomeActivity under Robolectric and checks the header text, order and coupon
 * counts, row visibility, and the activity or dialog a click starts. Each test that needs a user
 * calls loginAsU1 before openMeTab, so the tab is built with the saved login already in place.
 * Tests that skip it see the logged-out layout. Some tests edit the state held by standIn between
 * login and opening the tab, so the counts and nickname the tab loads reflect those edits. Counts
 * and nickname arrive asynchronously, so the tests wait on the text instead of reading it at once.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.MyCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: header, member info, order and coupon counts, entry rows, and the hotline. */
public class UserCenterFragmentTest extends AppTestCase {

	/** Logs in as user u1 the way the login page does. */
	public static void loginAsU1() throws Exception {
		// The login page's form helper returns the raw JSON reply. Its obj part is stored through
		// PrefsStore.saveLogin, so later screens read the same saved login a real sign-in leaves
		// behind.
		String json = com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivityTest.submitLoginForm("13800001234", "abc123");
		PrefsStore.saveLogin(RuntimeEnvironment.getApplication(), app.utils.JsonUtil.fromJson(json,
				com.jalviria.qianheshengyun.app.entity.response.LoginResponseEntity.class).getObj());
	}

	static HomeActivity openMeTab() {
		// Index 3 of the tab host's children is the Me tab. executePendingTransactions makes the
		// fragment's views exist before the caller looks them up by id.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
		((ViewGroup) home.findViewById(R.id.view_tabhost)).getChildAt(3).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		return home;
	}

	@Test
	public void loggedInHeaderShowsNicknameAndTheOrderAndCouponCounts() throws Exception {
		loginAsU1();
		// The first entry of users is u1. The nickname is set here, after login but before the tab
		// opens, so the header's later request returns it.
		JsonObject u1 = standIn.getState().getAsJsonArray("users").get(0).getAsJsonObject();
		u1.addProperty("nickName", "Xiao Ming");
		// u1 (orders.json): shop orders 1 to pay, 2 to receive, 1 to comment; one store order to receive;
		// two usable coupons (one more is used, one expired), the first marked not yet seen
		JsonArray coupons = standIn.getState().getAsJsonObject("userCoupons").getAsJsonArray("u1");
		// An isSee of 0 on the first coupon is what the visible coupon badge image checked at the
		// end rests on.
		coupons.get(0).getAsJsonObject().addProperty("isSee", "0");

		HomeActivity home = openMeTab();
		TextView waitPay = (TextView) home.findViewById(R.id.tv_waitpay_num);
		TextView waitGet = (TextView) home.findViewById(R.id.tv_waitget_num);
		// Both counts load asynchronously, so the test waits for them together. To-receive reads 3
		// because the two shop orders and the one store order are added: 2 + 1.
		waitFor(() -> "1".equals(waitPay.getText().toString()) && "3".equals(waitGet.getText().toString()));
		assertEquals("1", ((TextView) home.findViewById(R.id.tv_waitcomment_num)).getText().toString());
		// u1 has no orders waiting to ship, so that badge is hidden instead of showing 0.
		assertEquals(View.GONE, home.findViewById(R.id.tv_waitsend_num).getVisibility());
		TextView phone = (TextView) home.findViewById(R.id.tv_userphone);
		waitFor(() -> phone.getText().toString().contains("Xiao Ming"));
		// The nickname fetched for the header is also written back into the saved login's
		// username.
		assertEquals("Xiao Ming", PrefsStore.readLogin(home).getUsername());
		// Only usable coupons count: two, leaving out the used and the expired one.
		assertEquals("2 张", ((TextView) home.findViewById(R.id.tv_coupon_num)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_usercenter_mycoupon).getVisibility());
	}

	@Test
	public void withoutNicknameTheHeaderShowsTheMaskedPhoneNumber() throws Exception {
		loginAsU1();
		HomeActivity home = openMeTab();
		// With no nickname, the header masks the middle four digits of the login phone, so
		// 13800001234 becomes 138****1234.
		assertEquals("Hi ，138****1234", ((TextView) home.findViewById(R.id.tv_userphone)).getText().toString());
	}

	@Test
	public void loggedOutLoginButtonOpensTheLoginPage() {
		HomeActivity home = openMeTab();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_nologin).getVisibility());
		home.findViewById(R.id.btn_login).performClick();
		// Logged out, the rl_nologin block is shown, and its button starts the login page.
		assertEquals(LoginWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedOutEntryRowWaitsBehindLogin() {
		HomeActivity home = openMeTab();
		home.findViewById(R.id.rl_mycollect).performClick();
		// Logged out, an entry row starts the login page instead of its own screen.
		assertEquals(LoginWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInEntryRowOpensItsPage() throws Exception {
		loginAsU1();
		HomeActivity home = openMeTab();
		home.findViewById(R.id.rl_mycollect).performClick();
		// Once logged in, the same row opens MyCollectActivity directly.
		assertEquals(MyCollectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hotlineRowAsksBeforeCallingTheServiceNumber() {
		HomeActivity home = openMeTab();
		home.findViewById(R.id.rl_servicetel).performClick();
		// The hotline row first opens a confirm dialog. Only its call button starts ACTION_CALL,
		// with a tel: URI built from the service phone saved in PrefsStore.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Button call = (Button) dialog.findViewById(com.dalsaza.public_libs.R.id.footer_close_button);
		assertEquals("呼叫", call.getText().toString());
		call.performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:" + PrefsStore.getServicePhone(home), dial.getData().toString());
	}
}
