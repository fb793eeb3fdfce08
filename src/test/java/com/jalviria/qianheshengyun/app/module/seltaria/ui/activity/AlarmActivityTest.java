package com.jalviria.qianheshengyun.app.module.seltaria.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sale-alarm screen leads to the sale list with its five time slots, whose goods set and remove alarms. */
public class AlarmActivityTest extends AppTestCase {

	@Test
	public void alarmDialogLeadsToTheSaleListWithFiveSlots() {
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.footer_confirm_button).performClick();
		Intent next = shadowOf(alarm).getNextStartedActivity();
		assertEquals(SeltaRiaActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(alarm.isFinishing());

		SeltaRiaActivity list = Robolectric.buildActivity(SeltaRiaActivity.class).setup().get();
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager_flash_sales);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("10:00", pager.getAdapter().getPageTitle(1));
		assertEquals("闪购商品", ((TextView) list.findViewById(R.id.tv_optionName)).getText().toString());
	}

	@Test
	public void theAlarmButtonAsksTheAlarmServiceToSetAndThenRemoveThatGoodsAlarm() {
		SeltaRiaActivity list = Robolectric.buildActivity(SeltaRiaActivity.class).setup().get();
		// the 10:00 slot's goods offer an alarm
		Fragment slot = list.getSupportFragmentManager().getFragments().get(1);
		ListView goods = ((PullDownView) slot.getView().findViewById(R.id.ddlv_flash_flashlist)).getListView();
		View row = goods.getAdapter().getView(goods.getHeaderViewsCount() + 2, null, goods);
		row.findViewById(R.id.item_flash_sales_bt_alarm_clock).performClick();
		AlarmClockEntity set = lastAlarmBroadcast();
		assertEquals("2", set.getProductCode());
		assertTrue(set.isOpenAlarm());
		assertFalse(set.isEmpty());

		row.findViewById(R.id.item_flash_sales_bt_alarm_clock).performClick();
		AlarmClockEntity removed = lastAlarmBroadcast();
		assertFalse(removed.isOpenAlarm());
		assertTrue(removed.isSameProductCodeAndStartTime(set));
	}

	private static AlarmClockEntity lastAlarmBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("alarm_clock_broadcast_action", last.getAction());
		return last.getParcelableExtra("alarmSaveParams");
	}
}
