/*
 * Runs PowerOnBroadcastReceiver twice with a boot-completed intent against the same application,
 * reading the started-service queue from the application's shadow after each run. The first run
 * sees an empty alarm table; before the second, one alarm is inserted through AlarmDaoImpl.
 */
package com.jalviria.qianheshengyun.app.services.receiver;

import android.content.Context;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.services.AlarmClockService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.db.alarm.AlarmDaoImpl;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** After boot the alarm service is restarted only when alarms are stored. */
public class PowerOnBroadcastReceiverTest extends AppTestCase {

	@Test
	public void bootStartsTheAlarmServiceOnlyWithStoredAlarms() {
		Context app = RuntimeEnvironment.getApplication();
		new PowerOnBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// getNextStartedService takes the next entry from the shadow's queue, so null means the
		// first broadcast started no service at all.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		AlarmClockEntity alarm = new AlarmClockEntity();
		alarm.setProductCode("8016000001");
		alarm.setStartTime("2030-01-01 10:00:00");
		alarm.setStartTimeLocal("2030-01-01 10:00:00");
		// The row goes straight into the table through the DAO, so exactly one stored alarm exists
		// when the second broadcast arrives.
		new AlarmDaoImpl(app).insert(alarm);
		new PowerOnBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The first run queued nothing, so this entry can only come from the second run.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlarmClockService.class.getName(), started.getComponent().getClassName());
	}
}
