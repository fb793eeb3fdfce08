/*
 * Saves a login with token t1, opens LotteryActivity with a page URL under URL_PATH and inspects
 * its WebView. The last loaded URL must be the page followed by the token and both device sizes as
 * query parameters. The WebViewClient must then claim two kinds of links. A goods_num link is
 * turned into a ProductDetailActivity start carrying that goods code, and an action=close_window
 * link finishes the activity.
 */
package com.jalviria.qianheshengyun.app.module.lottery;

import android.content.Intent;
import android.webkit.WebView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lottery page loads its URL with the user's token and screen size, and hands its links to WebViewForwardManager. */
public class LotteryActivityTest extends AppTestCase {

	@Test
	public void lotteryLoadsWithTokenAndForwardsItsLinks() throws Exception {
		Login login = new Login();
		login.setUser_token("t1");
		// The token is read back from PrefsStore when the page builds its URL, so the login has to
		// be saved before the activity is built.
		PrefsStore.saveLogin(RuntimeEnvironment.getApplication(), login);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryActivity.class);
		intent.putExtra(LotteryActivity.URL_PATH, "http://family.store.example/web/lottery.html");
		LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
		WebView web = (WebView) lottery.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The width and height values are not pinned; the checks only need the token right after
		// the page and both size keys present.
		assertTrue(url, url.startsWith("http://family.store.example/web/lottery.html?token=t1&device_width="));
		assertTrue(url, url.contains("&device_height="));

		// a goods link opens the goods detail; close_window closes the page
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://family.store.example/x?goods_num:8016000001"));
		// Idling the main looper runs anything the link handling posted, so the started intent is
		// read only after it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent detail = shadowOf(lottery).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("8016000001", detail.getStringExtra("goodsNum"));
		// No return value is checked for close_window; the finishing state after idling is what
		// counts.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://family.store.example/x?action=close_window");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(lottery.isFinishing());
	}
}
