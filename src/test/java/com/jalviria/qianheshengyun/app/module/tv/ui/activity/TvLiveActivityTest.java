/*
 * Checks the TV programme guide. The pager holds seven day tabs ending with today, which is
 * selected at index 6. Each day's list fetches its products when shown, and more are loaded on
 * request or when the list scrolls to its end. A product tap opens the product detail. The list is
 * also rebuilt after the activity is recreated.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.tv.ui.fragment.TvLiveListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV programme guide, seven date tabs with each day's products. */
public class TvLiveActivityTest extends AppTestCase {

	/**
	 * The ListView sits inside PullDownView, so it is reached through getListView.
	 */
	static ListView list(TvLiveListFragment page) {
		return ((PullDownView) page.getView().findViewById(R.id.lv_tv_goodslist)).getListView();
	}

	static int products(TvLiveListFragment page) {
		// Returns 0 until the fragment has a view and an adapter, so the count can be polled while
		// loading is still under way.
		if (page.getView() == null || list(page).getAdapter() == null) {
			return 0;
		}
		// The footer row is not a product, so it is subtracted from the count.
		return list(page).getAdapter().getCount() - list(page).getFooterViewsCount();
	}

	@Test
	public void sevenDaysEndingTodayEachWithItsProducts() throws Exception {
		TvLiveActivity activity = Robolectric.buildActivity(TvLiveActivity.class, new Intent()).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_tvListPager);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
		// Today is the last of the seven tabs, index 6, and the guide opens on it.
		assertEquals(6, pager.getCurrentItem());
		FragmentPagerAdapter days = (FragmentPagerAdapter) pager.getAdapter();
		// The title is "今天" followed by a line break and the current date as MM-dd, so the
		// expected text is worked out at run time.
		assertEquals("今天\n" + new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()), days.getPageTitle(6).toString());
		// today opens with the products fetched for it
		TvLiveListFragment today = (TvLiveListFragment) days.getItem(6);
		waitFor(() -> products(today) == 10);

		// a day asks for its products when it is shown
		pager.setCurrentItem(5);
		TvLiveListFragment yesterday = (TvLiveListFragment) days.getItem(5);
		// Index 5 is the day before today, and it has two products.
		waitFor(() -> products(yesterday) == 2);
		pager.setCurrentItem(6);
		// Returning to today keeps its 10 products.
		waitFor(() -> products(today) == 10);
		// A load-more request adds one more product, giving 11.
		today.onLoadMoreRequest();
		waitFor(() -> products(today) == 11);

		// Position 2 of the list holds 8016000003; the view argument is null because only the
		// position and id are used.
		list(today).performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("8016000003", next.getStringExtra("goodsNum"));
	}

	@Test
	public void scrollingToTheEndOfADayLoadsItsNextProducts() throws Exception {
		TvLiveActivity activity = Robolectric.buildActivity(TvLiveActivity.class, new Intent()).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_tvListPager);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
		TvLiveListFragment today = (TvLiveListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(6);
		waitFor(() -> products(today) == 10);
		// onLoadMore(0) stands for the list reaching its end; it must return true and start the
		// next load.
		assertTrue(((PullDownView) today.getView().findViewById(R.id.lv_tv_goodslist)).onLoadMore(0));
		waitFor(() -> products(today) == 11);
	}

	@Test
	public void turningThePhoneKeepsTheGuide() throws Exception {
		org.robolectric.android.controller.ActivityController<TvLiveActivity> controller = Robolectric.buildActivity(TvLiveActivity.class, new Intent()).setup();
		// recreate runs the activity through a configuration change, after which the pager must
		// hold all seven days again.
		controller.recreate();
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_tvListPager);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
	}
}
