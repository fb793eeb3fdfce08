/*
 * Hosts ClassifiedFragment in a bare FragmentActivity, committed with commitNow so its views exist
 * at once. Checks that its menu grid holds ten categories and that tapping one starts
 * SearchActivity with the category name as the key and category as the search type.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Other-version category menu: ten categories; a tap searches the category by name. */
public class ClassifiedFragmentTest extends AppTestCase {

	@Test
	public void categoryTapSearchesThatCategory() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ClassifiedFragment fragment = new ClassifiedFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_goodslistmenu_view);
		assertEquals(10, grid.getAdapter().getCount());
		// A null view is passed with position and id 2, the third cell. Its name becomes the
		// search key.
		grid.performItemClick(null, 2, 2);

		Intent search = shadowOf(host).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("厨房电器", search.getStringExtra(SearchActivity.PARAMS_SEARCH_KEY));
		assertEquals("category", search.getStringExtra(SearchActivity.PARAMS_SEARCH_TYPE));
	}
}
