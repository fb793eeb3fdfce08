/*
 * Tests AdWebViewActivity, which loads the url from its extras into the wv_moneyPapper WebView.
 * Its WebViewClient routes tapped links to native screens, and it exposes methods that page script
 * calls for sharing and sale alarms. open() builds the screen with isFirstWap set. click() feeds a
 * link to shouldOverrideUrlLoading and returns the screen that link started. lastAlarmBroadcast()
 * scans the application's sent broadcasts for the alarm action. No script runs, so the bridge
 * methods are called directly on the activity.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailSeckillActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;
import com.jalviria.qianheshengyun.app.services.AlarmClockService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMShareService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page, its link interception and its sale-alarm script bridge. */
public class AdWebViewActivityTest extends AppTestCase {

	/**
	 * Alarm calls are honoured only on this page. The same call from another url sends no
	 * broadcast.
	 */
	static final String SALE_URL = "http://web.example/act/todaysales/index.html";

	static AdWebViewActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("isFirstWap", true);
		return Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
	}

	static WebView web(AdWebViewActivity page) {
		return (WebView) page.findViewById(R.id.wv_moneyPapper);
	}

	/**
	 * shouldOverrideUrlLoading must return true, meaning the activity handled the link itself. The
	 * looper is idled so a start posted from the callback happens before the started intent is
	 * read.
	 */
	static Intent click(AdWebViewActivity page, String link) {
		assertTrue(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), link));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(page).getNextStartedActivity();
	}

	/**
	 * Builds the JSON a sale page passes to notifyOnAndroid. Only switchStatus varies across
	 * tests: 1 sets an alarm, 0 removes it, and an empty value is ignored.
	 */
	static String alarmJson(String code, String switchStatus) {
		return "{\"productCode\":\"" + code + "\",\"startTime\":\"2030-01-01 10:00:00\","
				+ "\"systemTime\":\"2030-01-01 09:00:00\",\"switchStatus\":\"" + switchStatus + "\"}";
	}

	static AlarmClockEntity lastAlarmBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Keeps the extra from the latest matching broadcast, so later alarm calls override
		// earlier ones. Null means none was sent at all.
		AlarmClockEntity last = null;
		for (Intent intent : sent) {
			if ("alarm_clock_broadcast_action".equals(intent.getAction())) {
				last = intent.getParcelableExtra("alarmSaveParams");
			}
		}
		return last;
	}

	@Test
	public void pageLoadsWithBuyerTypeAndVersionTakesItsTitleAndShares() {
		AdWebViewActivity page = open(SALE_URL);
		String loaded = shadowOf(web(page)).getLastLoadedUrl();
		// buyerType is appended to the page url as the first query parameter, with appVersion
		// after it.
		assertTrue(loaded, loaded.startsWith(SALE_URL + "?buyerType="));
		assertTrue(loaded, loaded.contains("&appVersion="));

		// The title the WebChromeClient reports becomes the screen's title text once the looper
		// has run.
		shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "今日闪购");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("今日闪购", ((TextView) page.findViewById(R.id.tv_optionName)).getText().toString());

		View share = page.findViewById(R.id.tittle_fenxiang);
		assertEquals(View.GONE, share.getVisibility());
		// The share button stays hidden until the page calls shareOnAndroid, whose percent-encoded
		// title is decoded into tempTitle.
		page.shareOnAndroid("%E9%97%AA%E8%B4%AD", "", "c", "http://web.example/s?a=1", "true");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, share.getVisibility());
		assertEquals("闪购", page.tempTitle);
	}

	@Test
	public void aSharedTitleWithAPercentSignThatIsNoEscapeIsKeptAsItIs() {
		AdWebViewActivity page = open(SALE_URL);
		// Here the % is followed by a CJK character rather than two hex digits, so it is no
		// escape, and the title must come back unchanged.
		page.shareOnAndroid("满100%减", "", "c", "http://web.example/s?a=1", "true");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("满100%减", page.tempTitle);
	}

	@Test
	public void linksOpenGoodsSeckillSearchCategoryCouponsAndSecondPages() {
		AdWebViewActivity page = open("http://web.example/act/ppth/index.html");
		// goods_num: followed by a number opens ProductDetailActivity with goodsNum. A code that
		// starts with IC goes to ProductDetailSeckillActivity instead.
		Intent goods = click(page, "http://web.example/x?goods_num:8016000001");
		assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("8016000001", goods.getStringExtra("goodsNum"));
		assertEquals(ProductDetailSeckillActivity.class.getName(),
				click(page, "http://web.example/x?goods_num:IC8016000002").getComponent().getClassName());
		// kwd_name: opens SearchActivity with the keyword as searchkey. cls_name: opens it too,
		// and also sets categoryOrBrand to category.
		Intent search = click(page, "http://web.example/x?kwd_name:tea");
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("tea", search.getStringExtra("searchkey"));
		Intent category = click(page, "http://web.example/x?cls_name:shoes");
		assertEquals("shoes", category.getStringExtra("searchkey"));
		assertEquals("category", category.getStringExtra("categoryOrBrand"));
		// A link with none of these markers opens a second AdWebViewActivity on that url.
		Intent second = click(page, "http://web.example/other.html");
		assertEquals(AdWebViewActivity.class.getName(), second.getComponent().getClassName());
		assertEquals("http://web.example/other.html", second.getStringExtra("url"));
	}

	@Test
	public void saleAlarmFromThePageIsStoredListedAndRemoved() throws Exception {
		// The service is created before the page, so it exists to receive the alarm broadcast that
		// the opened-alarm list later reflects.
		Robolectric.buildService(AlarmClockService.class).create();
		AdWebViewActivity page = open(SALE_URL);
		page.notifyOnAndroid(alarmJson("8016000001", "1"));
		// The broadcast is read before the looper is idled. Only after the idle is it delivered,
		// and then the opened-alarm list holds the product.
		AlarmClockEntity sent = lastAlarmBroadcast();
		assertEquals("8016000001", sent.getProductCode());
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject listed = new JSONObject(page.getOpenedAlarmList());
		assertEquals(1, listed.getJSONArray("openAlarmList").length());
		assertTrue(listed.toString().contains("8016000001"));

		// switchStatus 0 for the same product removes it and leaves openAlarmList empty.
		page.notifyOnAndroid(alarmJson("8016000001", "0"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, new JSONObject(page.getOpenedAlarmList()).getJSONArray("openAlarmList").length());
	}

	/** Robolectric runs no script: the WebView lets a page call only the bridge methods marked for it (targetSdk 17+). */
	@Test
	public void theBridgeMethodsThePageCallsAreOpenToItsScript() throws Exception {
		// The bridge object is looked up under the name it was registered with, share. getMethod
		// throws if any of the four exact signatures is missing or not public.
		Class<?> bridge = shadowOf(web(open(SALE_URL))).getJavascriptInterface("share").getClass();
		Method[] called = {bridge.getMethod("notifyOnAndroid", String.class), bridge.getMethod("getOpenedAlarmList"),
				bridge.getMethod("shareOnAndroid", String.class, String.class, String.class, String.class, String.class),
				bridge.getMethod("isNeedPullRefresh", String.class)};
		for (Method method : called) {
			assertTrue(method.getName(), method.isAnnotationPresent(JavascriptInterface.class));
		}
	}

	@Test
	public void alarmCallsOutsideTheSalePageOrWithoutSwitchAreIgnored() {
		AdWebViewActivity page = open("http://web.example/act/other.html");
		page.notifyOnAndroid(alarmJson("8016000001", "1"));
		assertNull(lastAlarmBroadcast());
		AdWebViewActivity sale = open(SALE_URL);
		// An empty switchStatus is ignored too. Because the helper scans every broadcast sent,
		// null here also confirms the first page sent nothing.
		sale.notifyOnAndroid(alarmJson("8016000001", ""));
		assertNull(lastAlarmBroadcast());
	}

	@Test
	public void sharingThePageHandsItsTitleTextAndLinkToTheShareSdk() {
		AdWebViewActivity page = open(SALE_URL);
		page.shareOnAndroid("%E9%97%AA%E8%B4%AD", "", "c", "http://web.example/s?a=1", "true");
		shadowOf(Looper.getMainLooper()).idle();
		page.findViewById(R.id.tittle_fenxiang).performClick();
		// The QQ button in the share dialog hands the content to the share service, which records
		// it in getShared(). The newest record is the one checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<UMShareService.Shared> shared = UMShareService.getShared();
		UMShareService.Shared last = shared.get(shared.size() - 1);
		assertEquals(SHARE_MEDIA.QQ, last.platform);
		assertEquals("闪购", last.title);
		assertEquals("c", last.text);
		assertEquals("http://web.example/s?a=1", last.link);
		// The run ends with the share_failed toast as the latest toast.
		assertEquals(page.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
	}
}
