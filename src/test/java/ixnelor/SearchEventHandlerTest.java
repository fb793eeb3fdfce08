package ixnelor;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.jump.JumpRouter;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 82: keyword and category jump rules go through SEARCH_MANAGER to the search screen. */
public class SearchEventHandlerTest extends AppTestCase {

	@Test
	public void keywordAndCategoryRulesOpenSearch() throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		JumpRules rules = new JumpRules();
		rules.value = "shoes";
		rules.from = "home";
		Thread.sleep(600);
		JumpRouter.openSearch(rules, from);
		Intent search = shadowOf(from).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("shoes", search.getStringExtra("searchkey"));
		Thread.sleep(600);
		JumpRouter.openSearchCategory(rules, from);
		assertEquals("category", shadowOf(from).getNextStartedActivity().getStringExtra("categoryOrBrand"));
	}
}
