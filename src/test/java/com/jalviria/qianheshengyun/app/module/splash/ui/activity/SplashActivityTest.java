/*
 * Runs the splash screen through Launcher for a first run, a later run, a missing config, deep
 * links and push extras, and checks which screen comes next and which JumpRules it carries.
 * Another test checks that the start-up config is kept in preferences and that hot words, regions
 * and categories are cached. Whether the guide shows depends on the "apkVersion" entry in the
 * "configure" preferences, which markGuideSeen writes.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.StoreSite;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity.NewWelcomePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher screen, its start-up config and prefetch, deep-link and push entries. */
public class SplashActivityTest extends AppTestCase {

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The guide has been seen for this version, as after a first run. */
	private static void markGuideSeen() {
		// commit rather than apply, so the value is written before the splash reads it.
		app().getSharedPreferences("configure", Context.MODE_PRIVATE).edit().putString("apkVersion", "1.0").commit();
	}

	@Test
	public void firstRunEndsOnTheGuide() throws Exception {
		// Nothing is stored under "apkVersion" yet, so the splash sends the user to the guide.
		Intent next = Launcher.run(new Intent(Intent.ACTION_MAIN));
		assertEquals(NewWelcomePagerActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void laterRunEndsOnHomeWithoutJumpRules() throws Exception {
		markGuideSeen();
		Intent next = Launcher.run(new Intent(Intent.ACTION_MAIN));
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// A plain launch carries no rules.
		assertNull(next.getSerializableExtra("jumpRules"));
		// the start-up config was fetched and kept
		assertEquals("1001", PrefsStore.getStoredValue("sqNum", app()));
	}

	@Test
	public void startUpConfigPrefetchesHotWordsRegionsAndCategories() throws Exception {
		markGuideSeen();
		Launcher.run(new Intent(Intent.ACTION_MAIN));
		// The three prefetches finish on their own schedule, so the test polls until the hot words
		// exist and both cache files are on disk.
		runUntil(() -> PrefsStore.readHotWords(app()) != null
				&& SerialFileStore.getCacheFile("proList").exists() && SerialFileStore.getCacheFile("classify_reponse").exists());
		assertEquals(6, PrefsStore.readHotWords(app()).getHotwordList().size());
		assertEquals("tea", PrefsStore.readHotWords(app()).getHotwordList().get(0).getHotWord());
		// A file can exist before its object can be read back, so the test polls again until both
		// load.
		runUntil(() -> SerialFileStore.loadObject("proList", StoreSite.class) != null
				&& SerialFileStore.loadObject("classify_reponse", ClassifyModelEntityResponse.class) != null);
		assertEquals("Beijing", SerialFileStore.loadObject("proList", StoreSite.class).getList().get(0).getProvinceName());
	}

	@Test
	public void withoutAnyConfigAnswerTheSplashStillOpensHome() throws Exception {
		markGuideSeen();
		// Removing "config" from standIn's state leaves the start-up request without its answer.
		standIn.getState().remove("config");
		Intent next = Launcher.run(new Intent(Intent.ACTION_MAIN));
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void deepLinkWithAGoodsRuleOpensHomeWithThatRule() throws Exception {
		markGuideSeen();
		Intent view = new Intent(Intent.ACTION_VIEW,
				Uri.parse("jalviria://open?data=" + Uri.encode("{\"dalsaza_key\":\"1\",\"dalsaza_value\":\"8016000001\"}")));
		Intent next = Launcher.run(view);
		JumpRules rules = (JumpRules) next.getSerializableExtra("jumpRules");
		assertEquals(JumpRules.PRODUCT_TYPE, rules.type);
		assertEquals("8016000001", rules.value);
	}

	@Test
	public void deepLinkWithBrokenDataOpensHomeWithoutRules() throws Exception {
		markGuideSeen();
		// Data that does not parse as JSON is dropped, and the launch continues to home as a plain
		// start.
		Intent next = Launcher.run(new Intent(Intent.ACTION_VIEW, Uri.parse("jalviria://open?data=notjson")));
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertNull(next.getSerializableExtra("jumpRules"));
	}

	@Test
	public void pushExtrasOnAColdStartBecomeAWapRule() throws Exception {
		markGuideSeen();
		Intent push = new Intent(Intent.ACTION_MAIN);
		// A push key of 2 with a URL must give a WAP rule marked as coming from "push".
		push.putExtra("dalsaza_push_key", 2);
		push.putExtra("dalsaza_push_value", "http://family.store.example/web/page/todaysales_new_one.html");
		Intent next = Launcher.run(push);
		JumpRules rules = (JumpRules) next.getSerializableExtra("jumpRules");
		assertEquals(JumpRules.WAP_TYPE, rules.type);
		assertEquals("push", rules.from);
		assertTrue(rules.value.endsWith("todaysales_new_one.html"));
	}
}
