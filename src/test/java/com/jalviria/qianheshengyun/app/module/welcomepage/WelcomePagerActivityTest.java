package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity.NewWelcomePagerActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other-version guide pager: four pages with their dots; the last page's enter button opens Home. */
public class WelcomePagerActivityTest extends AppTestCase {

	@Test
	public void showsFourGuidePagesAndEntersHome() {
		WelcomePagerActivity guide = Robolectric.buildActivity(WelcomePagerActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_lib1);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, ((LinearLayout) guide.findViewById(R.id.guide_indicator)).getChildCount());
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(guide.isFinishing());

		guide.findViewById(R.id.btnEnter_guide).performClick();

		assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(guide.getSharedPreferences("configure", Context.MODE_PRIVATE).getString("apkVersion", null));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void draggingOnPastTheLastPageOpensHomeOnce() {
		NewWelcomePagerActivityTest.dragOnPastTheLastPage(Robolectric.buildActivity(WelcomePagerActivity.class).setup().get(), 3);
	}
}
