package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;
import com.jalviria.qianheshengyun.app.module.tv.ui.activity.TvLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, its columns and "maybe you like" rows from the stand-in. */
public class HomeFragmentTest extends AppTestCase {

	@Before
	public void dropCachedColumns() {
		SerialFileStore.getCacheFile(HomeFragment.CACHE_KEY_HOME).delete();
	}

	static HomeFragment start() {
		return fragmentOf(Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get());
	}

	static HomeFragment fragmentOf(HomeActivity home) {
		home.getSupportFragmentManager().executePendingTransactions();
		return (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
	}

	/** The rows' column types, by their last four digits, e.g. "0001 0004 0015". */
	static String types(HomeFragment fragment) {
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			types.append(((HomeModelEntity) fragment.adapter.getItem(i)).getColumnType().substring(12)).append(' ');
		}
		return types.toString().trim();
	}

	private JsonArray homeColumns() {
		return standIn.getState().getAsJsonObject("home").getAsJsonArray("columns");
	}

	static final String MAYBE_LOVE = "com_cmall_sharpei_api_ApiForMaybeLove";
	static final String HOME_COLUMNS = "com_cmall_sharpei_api_ApiHomeColumnCdog";

	/**
	 * Starts the home tab with the columns answered before "maybe you like" (both are asked for at
	 * once; the fragment binds them in the order they arrive, and a later column answer drops the
	 * rows and page count of an earlier "maybe you like" answer).
	 */
	static HomeFragment startColumnsFirst(String columnTypes) throws Exception {
		standIn.hold(MAYBE_LOVE);
		HomeFragment fragment = start();
		waitFor(() -> types(fragment).startsWith(columnTypes));
		standIn.release(MAYBE_LOVE);
		return fragment;
	}

	@Test
	public void showsColumnsThenMaybeLoveRowsAndCachesTheColumns() throws Exception {
		HomeFragment fragment = startColumnsFirst("0001 0004 0015");
		// top three, the "Today" column and the footer; page 1 of "maybe you like" asked for at once
		waitFor(() -> types(fragment).startsWith("0001 0004 0015") && fragment.pageNum == 2);
		assertEquals(3, ((com.jalviria.qianheshengyun.app.entity.home.HomeTopThreeColumnEntity) fragment.adapter.getItem(0)).getTopThreeColumnList().size());
		HomeModelEntityResponse cached = SerialFileStore.loadObject(HomeFragment.CACHE_KEY_HOME, HomeModelEntityResponse.class);
		assertNotNull(cached);
		assertEquals("Today", cached.getColumnList().get(0).getColumnName());

		// the last page holds the fifth goods in stock, one row of its own
		int rows = fragment.adapter.getCount();
		fragment.onLoadMoreRequest();
		waitFor(() -> fragment.pageNum == 3);
		assertEquals(rows + 1, fragment.adapter.getCount());
		assertEquals(1, ((HomeModelEntity) fragment.adapter.getItem(rows)).getHomePageMaybeLoveEntitys().size());
	}

	@Test
	public void cachedColumnsShowWhileTheServerFails() throws Exception {
		HomeFragment first = start();
		waitFor(() -> SerialFileStore.loadObject(HomeFragment.CACHE_KEY_HOME, HomeModelEntityResponse.class) != null);
		first.getActivity().finish();
		standIn.getState().remove("home");
		HomeFragment fragment = start();
		assertEquals("0001 0004 0015", types(fragment).substring(0, 14));
		assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.rl_home_nonte).getVisibility());
	}

	@Test
	public void emptyOrUnknownColumnsAreDroppedAndPullDownReloads() throws Exception {
		HomeFragment fragment = start();
		waitFor(() -> types(fragment).startsWith("0001 0004 0015"));
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010013\",\"columnName\":\"Three\",\"goods\":[\"8016000001\",\"8016000002\"]}"));
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010014\",\"columnName\":\"Two\",\"goods\":[\"8016000001\",\"8016000002\"]}"));
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010020\",\"columnName\":\"Later\",\"goods\":[\"8016000001\"]}"));
		fragment.onRefresh();
		// a three-goods column with two goods and a type after 4497471600010014 are left out
		waitFor(() -> types(fragment).startsWith("0001 0004 0014 0015"));
	}

	@Test
	public void timedRefreshWaitsWhileTheHomePageIsAwayAndRunsOnItsReturn() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		HomeFragment fragment = fragmentOf(home.get());
		waitFor(() -> types(fragment).startsWith("0001 0004 0015"));
		// a pull whose answer comes while the page is away
		standIn.hold(HOME_COLUMNS);
		fragment.onRefresh();
		home.pause();
		standIn.release(HOME_COLUMNS);
		awaitPoolIdle();
		shadowOf(Looper.getMainLooper()).idle();
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010014\",\"columnName\":\"Two\",\"goods\":[\"8016000001\",\"8016000002\"]}"));
		// the 300 s the columns are cached for pass while the page is away
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
		awaitPoolIdle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0001 0004 0015", types(fragment).substring(0, 14));
		// back on the page the timer runs again
		home.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
		waitFor(() -> types(fragment).startsWith("0001 0004 0014"));
	}

	@Test
	public void noNetworkLoadsNoMoreAndTheNoticeRetries() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.application.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		standIn.getState().remove("home");
		HomeFragment fragment = start();
		// "maybe you like" is not asked for, only a toast says why; nothing is cached to show
		assertEquals(fragment.getString(R.string.net_exception), ShadowToast.getTextOfLatestToast());
		assertEquals(1, fragment.pageNum);
		assertEquals(0, fragment.adapter.getCount());
		// a tap on the notice asks again
		standIn.reset();
		fragment.getView().findViewById(R.id.rl_home_nonte).performClick();
		waitFor(() -> types(fragment).equals("0001 0004 0015"));
		assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.rl_home_nonte).getVisibility());
	}

	@Test
	public void searchBarOpensSearchAndKefuClearsTheBadge() throws Exception {
		HomeFragment fragment = start();
		fragment.getView().findViewById(R.id.ll_menu_serachLay).performClick();
		Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		fragment.getView().findViewById(R.id.kefu).performClick();
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.im_unread_msg).getVisibility());
	}

	@Test
	public void aTapOnAnEmptySingleImageColumnOpensNothing() throws Exception {
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010002\",\"columnName\":\"Picture\",\"goods\":[]}"));
		HomeFragment fragment = startColumnsFirst("0001 0004 0002");
		View picture = fragment.adapter.getView(2, null, fragment.listView);
		picture.findViewById(R.id.imageview).performClick();
		assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
	}

	@Test
	public void aNoticeEntryOpensTheNoticePopupWithItsText() throws Exception {
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010012\",\"columnName\":\"Notice\",\"goods\":[{\"goods\":\"8016000001\","
				+ "\"showmoreLinktype\":\"4497471600020005\",\"title\":\"Holiday delivery\",\"description\":\"Orders ship again from 3 Feb\"}]}"));
		HomeFragment fragment = startColumnsFirst("0001 0004 0012");
		View notice = fragment.adapter.getView(2, null, fragment.listView);
		((ViewGroup) notice.findViewById(R.id.notification_fragment_verticalPager)).getChildAt(0).performClick();
		HomeActivity home = (HomeActivity) fragment.getActivity();
		assertEquals(View.VISIBLE, home.findViewById(R.id.notification_dialog_layout).getVisibility());
		assertEquals("Holiday delivery", ((TextView) home.findViewById(R.id.notification_dialog_title)).getText().toString());
		assertEquals("Orders ship again from 3 Feb", ((TextView) home.findViewById(R.id.notification_dialog_content)).getText().toString());
	}

	@Test
	public void maybeLoveGoodsAndTheTvBannerOpenTheirScreens() throws Exception {
		homeColumns().add(JsonParser.parseString("{\"columnType\":\"4497471600010010\",\"columnName\":\"TV\",\"goods\":[\"8016000001\",\"8016000002\"]}"));
		HomeFragment fragment = startColumnsFirst("0001 0004 0010 0015");
		waitFor(() -> types(fragment).startsWith("0001 0004 0010 0015") && fragment.pageNum == 2);
		fragment.onLoadMoreRequest();
		waitFor(() -> fragment.pageNum == 3);
		View love = fragment.adapter.getView(fragment.adapter.getCount() - 1, null, fragment.listView);
		love.findViewById(R.id.linearlayout_left).performClick();
		Intent goods = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("8016000005", goods.getStringExtra("goodsNum"));
		View tv = fragment.adapter.getView(2, null, fragment.listView);
		tv.findViewById(R.id.view_section).performClick();
		assertEquals(TvLiveActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
	}
}
