/*
 * Checks AlarmClockService through its broadcast action and its onTimeEnd callback. Broadcasts
 * carrying an AlarmClockEntity add an alarm when the switch is "1" and remove it when it is "0".
 * AlarmDaoImpl shows the stored rows, and ClockManager.clockCounts shows which start times are
 * tracked. When an alarm is due, the service posts notification 5000 if the screen is off. If the
 * app is in front, it broadcasts "com.dalsaza.jalviria.timeisup" instead and drops alarms that are
 * already past.
 */
package com.jalviria.qianheshengyun.app.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.msg.ui.activity.MsgPushActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.alarm.ClockManager;
import app.db.alarm.AlarmDaoImpl;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm service stores and removes sale alarms, and tells the user when one is due. */
public class AlarmClockServiceTest extends AppTestCase {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Uses the same time for start and local start, so the tests do not depend on the time zone.
	 */
	static AlarmClockEntity alarm(String code, String start, String open) {
		AlarmClockEntity entity = new AlarmClockEntity();
		entity.setProductCode(code);
		entity.setStartTime(start);
		entity.setStartTimeLocal(start);
		entity.setSwitchStatus(open);
		return entity;
	}

	static void broadcast(AlarmClockEntity entity) {
		Intent intent = new Intent("alarm_clock_broadcast_action");
		intent.putExtra("alarmSaveParams", entity);
		app().sendBroadcast(intent);
		// Idling the main looper lets the service's receiver handle the broadcast before the
		// caller checks the database.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Notification saleNotification() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The sale alarm is looked up by notification id 5000; it is null when nothing was posted.
		return shadowOf(nm).getNotification(5000);
	}

	@Test
	public void alarmsAreAddedAndRemovedByBroadcast() {
		// Creating the service is what registers it for the alarm broadcast.
		Robolectric.buildService(AlarmClockService.class).create();
		broadcast(alarm("8016000001", "2030-01-01 10:00:00", "1"));
		broadcast(alarm("8016000002", "2030-01-01 12:00:00", "1"));
		List<AlarmClockEntity> stored = new AlarmDaoImpl(app()).queryAll();
		assertEquals(2, stored.size());
		// clockCounts is keyed by the start-time string.
		assertTrue(ClockManager.clockCounts.containsKey("2030-01-01 10:00:00"));

		// The same code and time with switch "0" removes only that alarm, leaving 8016000002.
		broadcast(alarm("8016000001", "2030-01-01 10:00:00", "0"));
		stored = new AlarmDaoImpl(app()).queryAll();
		assertEquals(1, stored.size());
		assertEquals("8016000002", stored.get(0).getProductCode());
		// an alarm missing its goods code is not stored
		broadcast(alarm("", "2030-01-01 14:00:00", "1"));
		assertEquals(1, new AlarmDaoImpl(app()).queryAll().size());
	}

	@Test
	public void dueAlarmWithTheScreenOffPostsANotificationForTheMessageScreen() {
		PowerManager pm = (PowerManager) app().getSystemService(Context.POWER_SERVICE);
		// With the screen reported as off, the service posts a notification rather than
		// broadcasting to an open screen.
		shadowOf(pm).setIsScreenOn(false);
		AlarmClockService service = Robolectric.buildService(AlarmClockService.class).create().get();
		service.onTimeEnd("2030-01-01 10:00:00");
		Notification notification = saleNotification();
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MsgPushActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra("ctype"));
		// The default passed is true, so the assertion proves the extra was set to false.
		assertFalse(open.getBooleanExtra("isOnScreen", true));
	}

	@Test
	public void dueAlarmWhileTheAppIsInFrontAsksTheOpenScreenAndDropsPastAlarms() {
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), HomeActivity.class);
		task.baseActivity = task.topActivity;
		// HomeActivity is placed on top of the only task, and the app process is marked
		// foreground, so the service sees the app in front.
		shadowOf(am).setTasks(Collections.singletonList(task));
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = app().getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf(am).setProcesses(Collections.singletonList(process));

		AlarmClockService service = Robolectric.buildService(AlarmClockService.class).create().get();
		broadcast(alarm("8016000001", "2030-01-01 08:00:00", "1"));
		broadcast(alarm("8016000002", "2030-01-01 12:00:00", "1"));
		// Ringing at 10:00 comes after the 08:00 alarm and before the 12:00 one.
		service.onTimeEnd("2030-01-01 10:00:00");
		boolean asked = false;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			asked |= "com.dalsaza.jalviria.timeisup".equals(sent.getAction());
		}
		assertTrue(asked);
		assertNull(saleNotification());
		List<AlarmClockEntity> left = new AlarmDaoImpl(app()).queryAll();
		assertEquals(1, left.size());
		// The 08:00 alarm is past and dropped, while 12:00 stays.
		assertEquals("8016000002", left.get(0).getProductCode());
		// a later alarm can still be switched off after the ring
		broadcast(alarm("8016000002", "2030-01-01 12:00:00", "0"));
		assertTrue(new AlarmDaoImpl(app()).queryAll().isEmpty());
		// Switching off also removes the start time from clockCounts.
		assertFalse(ClockManager.clockCounts.containsKey("2030-01-01 12:00:00"));
	}
}
