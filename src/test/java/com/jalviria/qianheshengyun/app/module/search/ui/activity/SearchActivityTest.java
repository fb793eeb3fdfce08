/*
 * Tests SearchActivity and the fragments it swaps into fl_serach_serachpagecontent: the default
 * part with history and hot words when there is no key, suggestions while typing, and results when
 * a key comes in the intent. History lives in the app database and is cleared before each test.
 * gridMode is a static switch, reset after each test so the next one starts in list mode. shown,
 * results and codes read whichever fragment is current and reduce the result list to short goods
 * codes that the tests wait on.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.view.SearchViewSort;
import com.jalviria.qianheshengyun.app.common.view.goodsTags.TagListView;
import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.entity.response.SearchHotWordsResponse;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchDataFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchDefaultFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.SearchWordsFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.db.search.SearchHistoryDao;
import app.db.store.AppDbHelper;
import app.utils.JsonUtil;
import testsupport.AppTestCase;
import ui.adapter.LoadMoreAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page with its default part, and the results of a search. */
public class SearchActivityTest extends AppTestCase {

	/**
	 * The app helper's writable database, used to seed and read search history.
	 */
	private SQLiteDatabase db;

	@Before
	public void clearHistory() {
		db = AppDbHelper.getInstance(RuntimeEnvironment.application).getWritableDatabase();
		new SearchHistoryDao().clearSearchHistory(db);
	}

	@After
	public void listMode() {
		// gridMode is static, so a grid test would otherwise leave later tests in grid mode, where
		// codes' cast of each row to Item does not hold.
		SearchViewSort.gridMode = false;
	}

	static SearchActivity start(Intent intent) {
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	static Fragment shown(SearchActivity activity) {
		// Pending fragment swaps run first, so the lookup returns the fragment now shown rather
		// than the previous one.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fl_serach_serachpagecontent);
	}

	static ListView results(SearchActivity activity) {
		return (ListView) shown(activity).getView().findViewById(R.id.listview_data_content);
	}

	/** The goods codes the result list holds (list mode: one goods a row, the footer left out). */
	static String codes(SearchActivity activity) {
		ListView list = results(activity);
		StringBuilder codes = new StringBuilder();
		// With no LoadMoreAdapter or no items yet, the result is the empty string, which no wait
		// below accepts.
		if (list.getAdapter() instanceof LoadMoreAdapter && ((LoadMoreAdapter<?>) list.getAdapter()).getItems() != null) {
			for (Object row : ((LoadMoreAdapter<?>) list.getAdapter()).getItems()) {
				// substring(8) keeps what follows the eighth character, so 8016000004 becomes 04.
				codes.append(((Item) row).getProductCode().substring(8)).append(' ');
			}
		}
		return codes.toString().trim();
	}

	@Test
	public void defaultPartShowsHotWordsAndHistoryAndClearsIt() {
		// One saved word should give exactly one history tag.
		new SearchHistoryDao().saveSearch(db, db, "kettle");
		PrefsStore.saveHotWords(RuntimeEnvironment.application,
				JsonUtil.fromJson("{\"hotwordList\":[{\"hotWord\":\"tea\"},{\"hotWord\":\"\"},{\"hotWord\":\"wok\"}]}", SearchHotWordsResponse.class));
		SearchActivity activity = start(new Intent());
		View page = shown(activity).getView();
		assertTrue(shown(activity) instanceof SearchDefaultFragment);
		assertEquals(1, ((TagListView) page.findViewById(R.id.tlv_historytag)).getChildCount());
		// the empty hot word is left out
		assertEquals(2, ((TagListView) page.findViewById(R.id.tlv_hottag)).getChildCount());
		// Clearing hides the history block as INVISIBLE, so it keeps its space, and empties the
		// table.
		page.findViewById(R.id.tv_serachdefault_clearhistory).performClick();
		assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_history).getVisibility());
		assertEquals(0, new SearchHistoryDao().getSearchHistory(db).size());
	}

	@Test
	public void keywordSearchShowsResultsSavesHistoryAndOpensGoods() throws Exception {
		// With a key in the intent, SearchDataFragment shows at once. TEA matches goods 04 and 06
		// and is stored as typed.
		SearchActivity activity = start(new Intent().putExtra(SearchActivity.PARAMS_SEARCH_KEY, "TEA"));
		assertTrue(shown(activity) instanceof SearchDataFragment);
		waitFor(() -> codes(activity).equals("04 06"));
		// the keyword goes into the history on a pool thread
		waitFor(() -> new SearchHistoryDao().getSearchHistory(db).size() == 1);
		assertEquals("TEA", new SearchHistoryDao().getSearchHistory(db).get(0).getName());
		ListView list = results(activity);
		View row = list.getAdapter().getView(0, null, list);
		// view_content, from the pay library's R, is the row's clickable body. Its click opens the
		// detail screen with the full goods code.
		row.findViewById(com.dalsaza.sdk.pay.R.id.view_content).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("8016000004", next.getStringExtra("goodsNum"));
	}

	@Test
	public void typingAsksForSuggestionsAndDropsALeadingSpace() throws Exception {
		SearchActivity activity = start(new Intent());
		EditText box = (EditText) activity.findViewById(R.id.et_serach_content);
		box.setText(" te");
		// the leading space is taken out of the box before anything is asked
		assertEquals("te", box.getText().toString());
		assertTrue(shown(activity) instanceof SearchWordsFragment);
		ListView words = (ListView) shown(activity).getView().findViewById(R.id.lv_serach_serachwords);
		// "te" matches two suggestions.
		waitFor(() -> words.getAdapter().getCount() == 2);
		// further typing waits 500 ms before asking again
		box.setText("green");
		// 600 ms of looper time passes the 500 ms delay, so the request for green goes out and
		// returns one word.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		waitFor(() -> words.getAdapter().getCount() == 1);
	}

	@Test
	public void sortTabsPagesAndGridSwitch() throws Exception {
		// Ten copies of the first goods get codes 8016000010 to 8016000019 and prices 10.00 to
		// 19.00. With the original, rice matches eleven goods.
		JsonArray goods = standIn.getState().getAsJsonArray("goods");
		for (int i = 10; i < 20; i++) {
			JsonObject copy = goods.get(0).getAsJsonObject().deepCopy();
			copy.addProperty("code", "80160000" + i);
			copy.addProperty("price", i + ".00");
			goods.add(copy);
		}
		SearchActivity activity = start(new Intent().putExtra(SearchActivity.PARAMS_SEARCH_KEY, "rice"));
		SearchDataFragment results = (SearchDataFragment) shown(activity);
		// 11 goods: a page of 10, then the last one
		waitFor(() -> codes(activity).split(" ").length == 10);
		// Page 2 holds the single eleventh goods.
		results.onLoadMore(null, 2);
		waitFor(() -> codes(activity).split(" ").length == 11);

		// the price tab, lowest first
		activity.onSortClickListener(12, 1);
		// Ascending price puts the copies priced 10.00, 11.00 and 12.00 at the head of the list.
		waitFor(() -> codes(activity).startsWith("10 11 12"));

		// grid mode pairs the goods shown, two a row
		SearchViewSort.gridMode = true;
		// gridMode is set before the switch so the rebuilt adapter pairs goods. Eleven goods make
		// at least five pair rows, and the first pair is the two cheapest.
		activity.onChangeZoneButtonClick();
		waitFor(() -> results(activity).getAdapter() instanceof categoryui.SearchGoodsAdapter
				&& ((LoadMoreAdapter<?>) results(activity).getAdapter()).getItems() != null
				&& ((LoadMoreAdapter<?>) results(activity).getAdapter()).getItems().size() >= 5);
		SearchDataFragment.SearchDataRow first = (SearchDataFragment.SearchDataRow) ((LoadMoreAdapter<?>) results(activity).getAdapter()).getItems().get(0);
		assertEquals("8016000010", first.left.getProductCode());
		assertEquals("8016000011", first.right.getProductCode());
	}

	@Test
	public void nothingFoundListsOtherGoodsUnderTheNoDataNote() throws Exception {
		SearchActivity activity = start(new Intent().putExtra(SearchActivity.PARAMS_SEARCH_KEY, "piano"));
		// the five goods in stock, the sold-out one left out
		waitFor(() -> codes(activity).equals("01 02 03 04 05"));
		View row = results(activity).getAdapter().getView(0, null, results(activity));
		// Only the first row carries the no-data note above the other goods.
		assertEquals(View.VISIBLE, row.findViewById(R.id.view_nodata).getVisibility());
		assertFalse(results(activity).getAdapter().getView(1, null, results(activity)).findViewById(R.id.view_nodata).getVisibility() == View.VISIBLE);
	}

	@Test
	public void brandOpenedFromTheCategoryTabSearchesThatBrand() throws Exception {
		SearchActivity activity = start(new Intent().putExtra(SearchActivity.PARAMS_SEARCH_KEY, "Meadow")
				.putExtra(SearchActivity.PARAMS_SEARCH_TYPE, SearchActivity.BRAND));
		// The BRAND type makes Meadow match by brand, giving goods 04, 05 and 06.
		waitFor(() -> codes(activity).equals("04 05 06"));
	}
}
