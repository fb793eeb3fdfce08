/*
 * Checks that JumpRouter.openWap sends a WAP jump rule on to the web page activity with the rule's
 * value as its url extra, and that a null rule starts nothing from the sender.
 */
package app.wap;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.jump.JumpRouter;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A WAP jump rule goes through WAP_MANAGER, registered at start, to the web page. */
public class WapOpenHandlerTest extends AppTestCase {

	@Test
	public void wapRuleOpensTheWebPageWithItsUrl() throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The pause lets work begun at start-up settle before the rule is routed; without it the
		// WAP_MANAGER handler may not be in place yet.
		Thread.sleep(600);
		JumpRules rules = new JumpRules();
		rules.type = JumpRules.WAP_TYPE;
		rules.value = "http://web.example/act/spring.html";
		rules.from = "home";
		JumpRouter.openWap(rules, from);
		Intent page = shadowOf(from).getNextStartedActivity();
		assertEquals(AdWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://web.example/act/spring.html", page.getStringExtra("url"));

		JumpRouter.openWap(null, from);
		assertNull(shadowOf(from).getNextStartedActivity());
	}
}
