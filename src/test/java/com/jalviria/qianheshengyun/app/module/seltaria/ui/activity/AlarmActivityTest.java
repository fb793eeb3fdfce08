/*
 * Checks the sale-alarm flow from start to finish. Confirming the dialog that AlarmActivity shows
 * starts SeltaRiaActivity and closes the alarm screen. SeltaRiaActivity is then built on its own
 * to check its five-page pager, the title of page 1 and the option name label.
 */
package com.jalviria.qianheshengyun.app.module.seltaria.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sale-alarm screen leads to the sale list with its five time slots. */
public class AlarmActivityTest extends AppTestCase {

	@Test
	public void alarmDialogLeadsToTheSaleListWithFiveSlots() {
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		// The confirm button belongs to the dialog the activity opened during setup, so it is
		// reached through the latest dialog rather than the activity's own views.
		ShadowDialog.getLatestDialog().findViewById(R.id.footer_confirm_button).performClick();
		Intent next = shadowOf(alarm).getNextStartedActivity();
		assertEquals(SeltaRiaActivity.class.getName(), next.getComponent().getClassName());
		// The alarm screen must close itself after handing over; otherwise it would stay under the
		// sale list.
		assertTrue(alarm.isFinishing());

		SeltaRiaActivity list = Robolectric.buildActivity(SeltaRiaActivity.class).setup().get();
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager_flash_sales);
		// The list is built fresh, without the intent captured above, so its five slots and the
		// "10:00" title of page 1 come from the list's own setup.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("10:00", pager.getAdapter().getPageTitle(1));
		assertEquals("闪购商品", ((TextView) list.findViewById(R.id.tv_optionName)).getText().toString());
	}
}
