/*
 * Drives MsgPushActivity with ctype and ckey string extras and checks which screen a tapped push
 * starts. push builds and sets up the activity, and the decision is made during that setup.
 * appRunning registers a task based on HomeActivity with the shadow ActivityManager, and it must
 * be called before push for the running-app path to be taken. Without it the push goes to
 * SplashActivity with its values. With it, type 1 goes to HomeActivity, type 2 to
 * AdWebViewActivity and type 1001 to ProductDetailActivity.
 */
package com.jalviria.qianheshengyun.app.module.msg.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.jalviria.qianheshengyun.app.R;

import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.ClassifyFragment;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push opens the screen its type names, or the splash when the app is not running. */
public class MsgPushActivityTest extends AppTestCase {

	/**
	 * A single task whose base and top activity are both HomeActivity is what the push screen sees
	 * as the app running; tests that expect a direct screen call this first.
	 */
	static void appRunning() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, HomeActivity.class);
		task.topActivity = task.baseActivity;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/**
	 * Both extras go in as strings even for numeric types; the int extras asserted on the started
	 * intents show the activity converts them. The started intent can be read right after return,
	 * since setup already chose the screen.
	 */
	static MsgPushActivity push(String ctype, String ckey) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgPushActivity.class);
		intent.putExtra("ctype", ctype);
		intent.putExtra("ckey", ckey);
		return Robolectric.buildActivity(MsgPushActivity.class, intent).setup().get();
	}

	@Test
	public void appNotRunningStartsTheSplashWithThePush() {
		MsgPushActivity push = push("1001", "8016000001");
		Intent next = shadowOf(push).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		// The ctype string 1001 reaches the splash as the int extra dalsaza_push_key, while ckey
		// stays a string under dalsaza_push_value, and the push screen finishes.
		assertEquals(1001, next.getIntExtra("dalsaza_push_key", 0));
		assertEquals("8016000001", next.getStringExtra("dalsaza_push_value"));
		assertTrue(push.isFinishing());
	}

	@Test
	public void eachTypeOpensItsScreen() {
		appRunning();
		Intent home = shadowOf(push("1", "2")).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// For type 1 the home intent carries flag 70, and ckey "2" is parsed to the int 2.
		assertEquals(70, home.getIntExtra("flag", 0));
		assertEquals(2, home.getIntExtra("ckey", 0));
		Intent web = shadowOf(push("2", "http://web.example/act/a.html")).getNextStartedActivity();
		assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://web.example/act/a.html", web.getStringExtra("url"));
		Intent goods = shadowOf(push("1001", "8016000001")).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("8016000001", goods.getStringExtra("goodsNum"));
	}

	@Test
	public void aTabPushReachesTheRunningHomeOnThatTab() throws Exception {
		// HomeActivity is built and set up first so the tab push has a live home to reach;
		// appRunning only makes the push screen treat the app as running.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		appRunning();
		Intent start = shadowOf(push("1", "1")).getNextStartedActivity();
		// the launch mode the manifest declares hands this start to the running home (onNewIntent)
		ActivityInfo info = home.get().getPackageManager().getActivityInfo(start.getComponent(), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		// The started intent is delivered by hand with newIntent, doing here what the singleTask
		// launch mode does on a device.
		home.newIntent(start);
		// Fragment commits run later; executing pending transactions makes the switch to
		// ClassifyFragment visible to findFragmentById.
		home.get().getSupportFragmentManager().executePendingTransactions();
		assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.maincontent) instanceof ClassifyFragment);
	}

	@Test
	public void homePushWithANonNumericKeyOpensNothing() {
		appRunning();
		MsgPushActivity push = push("1", "abc");
		// ckey abc cannot be read as a home tab number, so nothing is started and the push screen
		// stays open instead of finishing.
		assertNull(shadowOf(push).getNextStartedActivity());
		assertFalse(push.isFinishing());
	}
}
