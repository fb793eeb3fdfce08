/*
 * Walks the web login flow: opening a target that needs login while logged out starts
 * LoginWebViewActivity, and the page's JSON messages passed to notifyOnAndroid decide the outcome.
 * A successful result saves the token, uploads browsing history kept in the local goods table,
 * logs into EMChat and then starts the waiting target from the original activity. A result without
 * a token, a close_window request or a weixin_login request leave the user logged out.
 */
package com.jalviria.qianheshengyun.app.module.Login.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.easemob.chat.EMChat;
import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.MyCollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.launcher.IntentLauncher;
import routing.IntentBus;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in through the web page; session, history upload, chat login, then the waiting page. */
public class LoginWebViewActivityTest extends AppTestCase {

	/** What the login page's script hands to notify.notifyOnAndroid after the form is sent. */
	public static String submitLoginForm(String account, String password) throws Exception {
		// Posts account and password as a plain form body to the page's login URL and reads the
		// whole reply.
		HttpURLConnection c = (HttpURLConnection) new URL(LoginWebViewActivity.URL_LOGIN).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			page.write(b, 0, n);
		}
		String html = new String(page.toByteArray(), StandardCharsets.UTF_8);
		// Only the first notifyOnAndroid call on the page is taken; with none the method returns
		// null.
		int start = html.indexOf("notify.notifyOnAndroid('");
		if (start < 0) {
			return null;
		}
		start += "notify.notifyOnAndroid('".length();
		// Cuts the text up to the closing quote and undoes the script escapes, \' first and then
		// \\; for example {"name":\'a\'} comes back as {"name":'a'}.
		return html.substring(start, html.indexOf("');", start)).replace("\\'", "'").replace("\\\\", "\\");
	}

	private Activity from;
	private LoginWebViewActivity login;

	@Before
	public void loggedOutWithATargetWaiting() {
		// Clearing pending targets keeps one left by an earlier test from being launched after
		// this login.
		IntentBus.getInstance().clearPending();
		from = Robolectric.buildActivity(Activity.class).setup().get();
		// Starting MyCollectActivity while logged out parks it as the pending target and starts
		// login instead.
		IntentLauncher.getInstance().configureWithIntent(from, new Intent(from, MyCollectActivity.class), -1).start();
		Intent loginIntent = shadowOf(from).getNextStartedActivity();
		assertEquals(LoginWebViewActivity.class.getName(), loginIntent.getComponent().getClassName());
		login = Robolectric.buildActivity(LoginWebViewActivity.class, loginIntent).setup().get();
	}

	@Test
	public void loginSavesSessionUploadsLocalHistoryLogsIntoChatAndOpensTheTarget() throws Exception {
		ContentValues viewed = new ContentValues();
		viewed.put("goods_num", "8016000005");
		// One viewed goods row in the local table is the history that login must upload to user u1
		// and then clear locally.
		AppDbHelper.getInstance(login).getWritableDatabase().insert(AppDbHelper.TABLE_GOODS, null, viewed);

		login.notifyOnAndroid(submitLoginForm("13800001234", "abc123"));

		assertEquals("tok-u1", LoginStore.loadLogin(login).getUser_token());
		assertTrue(login.isFinishing());
		// The target starts only after the login screen finishes, hence the wait.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(MyCollectActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		JsonObject u1 = standIn.getState().getAsJsonArray("users").get(0).getAsJsonObject();
		assertEquals("8016000005", u1.getAsJsonArray("browseHistory").get(0).getAsString());
		assertTrue(new GoodsDao().queryGoods(AppDbHelper.getInstance(login).getWritableDatabase()).isEmpty());
		assertTrue(EMChat.getInstance().isLoggedIn());
	}

	@Test
	public void aResultWithoutTokenLeavesTheUserLoggedOutAndDropsTheTarget() {
		// The obj carries no user token, so nothing is saved, and backing out of login drops the
		// pending target: the later launch() starts nothing.
		login.notifyOnAndroid("{\"type\":\"user_login\",\"obj\":{}}");
		assertFalse(LoginStore.isLoggedIn(login));
		login.onBackPressed();
		assertTrue(login.isFinishing());
		IntentLauncher.getInstance().launch();
		assertNull(shadowOf(from).getNextStartedActivity());
	}

	@Test
	public void closeWindowFromThePageClosesLogin() {
		login.notifyOnAndroid("{\"type\":\"close_window\"}");
		assertTrue(login.isFinishing());
		assertFalse(LoginStore.isLoggedIn(login));
	}

	@Test
	public void weixinSignInIsNotAuthorisedAndTheUserIsToldThereIsNoOpenid() throws Exception {
		login.notifyOnAndroid("{\"type\":\"weixin_login\"}");
		waitFor(() -> "openid为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(LoginStore.isLoggedIn(login));
	}
}
