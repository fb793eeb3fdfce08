package com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide pager; its last page's button records the version and opens home. */
public class NewWelcomePagerActivityTest extends AppTestCase {

	@Test
	public void lastPageEnterRecordsTheVersionAndOpensHomeWithTheRules() {
		JumpRules rules = new JumpRules();
		rules.type = JumpRules.WAP_TYPE;
		rules.value = "http://family.store.example/web/page/todaysales_new_one.html";
		NewWelcomePagerActivity guide = Robolectric.buildActivity(NewWelcomePagerActivity.class,
				new Intent().putExtra("jumpRules", rules)).setup().get();
		assertTrue(DialogUtils.isFirstLaunch(guide));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_lib1);
		assertEquals(5, pager.getAdapter().getCount());
		for (int page = 1; page < 5; page++) {
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
		}

		guide.findViewById(R.id.btnEnter_guide).performClick();

		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(rules.value, ((JumpRules) next.getSerializableExtra("jumpRules")).value);
		assertTrue(guide.isFinishing());
		assertFalse(DialogUtils.isFirstLaunch(guide));
	}

	/** Goes to the last page, drags on past it with five moves, and checks that home is started once. */
	public static void dragOnPastTheLastPage(android.app.Activity guide, int lastPage) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_lib1);
		pager.setCurrentItem(lastPage, false);
		shadowOf(Looper.getMainLooper()).idle();
		pager.beginFakeDrag();
		for (int move = 0; move < 5; move++) {
			pager.fakeDragBy(-40);
		}
		pager.endFakeDrag();
		assertNotNull(shadowOf(guide).getNextStartedActivity());
		assertNull(shadowOf(guide).getNextStartedActivity());
	}

	@Test
	public void draggingOnPastTheLastPageOpensHomeOnce() {
		dragOnPastTheLastPage(Robolectric.buildActivity(NewWelcomePagerActivity.class).setup().get(), 4);
	}
}
