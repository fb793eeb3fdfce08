/*
 * Calls JumpRouter.openSearchCategory with a search-sort rule whose value is Tea. It then checks
 * the intent started on the application: SearchActivity, with Tea as the search key and CATEGORY
 * as the search type.
 */
package ixnelor;

import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.jump.JumpRouter;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A search rule posted on the bus reaches the SEARCH_MANAGER handler, which opens the search page. */
public class SearchEventHandlerTest extends AppTestCase {

	@Test
	public void categoryRuleOpensTheSearchPageForThatCategory() {
		JumpRules rules = new JumpRules();
		rules.type = JumpRules.SEARCH_SORT_TYPE;
		rules.value = "Tea";
		rules.from = "push";
		JumpRouter.openSearchCategory(rules, RuntimeEnvironment.application);
		// The router is given the application as its context, so the start is recorded on the
		// application's shadow, not on an activity's.
		Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Tea", next.getStringExtra(SearchActivity.PARAMS_SEARCH_KEY));
		assertEquals(SearchActivity.CATEGORY, next.getStringExtra(SearchActivity.PARAMS_SEARCH_TYPE));
	}
}
