/*
 * Tests ClassifyFragment on HomeActivity's second tab: where its category tree comes from and
 * where its cells lead. The tree is read from a serialized cache file when one exists and
 * requested otherwise, so each test first deletes that file. With the cache in place, no request
 * is needed, which the test shows by removing categories from the state held by standIn. clickCell
 * inflates one sub-list row, clicks a grid cell in it and returns the intent that the click
 * started. A failed request shows a notice whose click retries.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.utils.JsonUtil;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The category tab, its tree from the splash's cache or the stand-in, and where its cells lead. */
public class ClassifyFragmentTest extends AppTestCase {

	@Before
	public void dropCachedTree() {
		// Without this, a tree cached by one test would be read by the next and skip the request
		// path.
		SerialFileStore.getCacheFile(ClassifyFragment.CLASSIFY_RESPONSE).delete();
	}

	static ClassifyFragment start() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
		((ViewGroup) home.findViewById(R.id.view_tabhost)).getChildAt(1).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		// The fragment is looked up with its class name as the tag.
		return (ClassifyFragment) home.getSupportFragmentManager().findFragmentByTag(ClassifyFragment.class.getName());
	}

	/** Clicks a cell of the sub list's row (1 sub-categories, 2 brands) and returns the screen it opened. */
	static Intent clickCell(ClassifyFragment fragment, int row, int cell) {
		// Row 1 keeps its cells in gv_normal. Any other row, here 2, is read as the brand grid
		// gv_grand.
		View view = fragment.subAdapter.getView(row, null, fragment.subListView);
		GridView grid = (GridView) view.findViewById(row == 1 ? R.id.gv_normal : R.id.gv_grand);
		grid.performItemClick(null, cell, cell);
		return shadowOf(fragment.getActivity()).getNextStartedActivity();
	}

	@Test
	public void treeFromTheServerAndItsCellsOpenSearchOrTheAd() throws Exception {
		ClassifyFragment fragment = start();
		// categories is set when the tree arrives, so the adapters are filled after this wait.
		waitFor(() -> fragment.categories != null);
		assertEquals(2, fragment.rootListView.getAdapter().getCount());
		// row 0 is the category's ad, row 1 its sub-categories, row 2 its brands
		assertEquals(3, fragment.subAdapter.getCount());
		// Cell 1 of the sub-category row is Kettles. The search carries the name under searchkey
		// and the kind under categoryOrBrand.
		Intent search = clickCell(fragment, 1, 1);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("Kettles", search.getStringExtra("searchkey"));
		assertEquals("category", search.getStringExtra("categoryOrBrand"));
		Intent brand = clickCell(fragment, 2, 0);
		assertEquals("Hearth", brand.getStringExtra("searchkey"));
		assertEquals("brand", brand.getStringExtra("categoryOrBrand"));
		// The ad image of row 0 opens AdWebViewActivity with the category's ad URL.
		fragment.subAdapter.getView(0, null, fragment.subListView).findViewById(R.id.iv_ad).performClick();
		Intent ad = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(AdWebViewActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://family.store.example/web/page/kitchen.html", ad.getStringExtra("url"));

		// choosing the second category shows its sub-categories
		fragment.rootListView.performItemClick(null, 1, 1);
		// Choosing another root item rebuilds the sub list, so clickCell now reads the second
		// category's rows.
		assertEquals("Honey", clickCell(fragment, 1, 1).getStringExtra("searchkey"));
	}

	@Test
	public void cachedTreeNeedsNoRequest() {
		ClassifyModelEntityResponse cached = JsonUtil.fromJson("{\"resultCode\":1,\"scs\":[{\"categoryCode\":\"C09\",\"categoryName\":\"Garden\",\"advUrl\":\"\","
				+ "\"scs\":[{\"categoryCode\":\"C0901\",\"categoryName\":\"Seeds\"}],\"brands\":[]}]}", ClassifyModelEntityResponse.class);
		SerialFileStore.saveObject(cached, ClassifyFragment.CLASSIFY_RESPONSE);
		// With categories removed from the state, only the cache can supply the tree. It is
		// asserted right after start, with no wait.
		standIn.getState().remove("categories");
		ClassifyFragment fragment = start();
		assertEquals(1, fragment.rootListView.getAdapter().getCount());
		// no ad and no brands: the sub-categories alone
		assertEquals(1, fragment.subAdapter.getCount());
	}

	@Test
	public void failedRequestShowsTheNoticeWhichRetries() throws Exception {
		standIn.getState().remove("categories");
		ClassifyFragment fragment = start();
		View notice = fragment.getView().findViewById(R.id.ll_no_net);
		waitFor(() -> notice.getVisibility() == View.VISIBLE);
		// reset restores the state, so the retry triggered by the notice succeeds, the notice
		// hides, and both categories load.
		standIn.reset();
		notice.performClick();
		waitFor(() -> notice.getVisibility() == View.GONE);
		assertEquals(2, fragment.categories.size());
	}
}
