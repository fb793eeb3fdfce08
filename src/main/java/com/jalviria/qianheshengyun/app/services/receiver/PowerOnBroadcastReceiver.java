/*
 * Starts AlarmClockService on any broadcast it receives, but only when the alarm table holds at
 * least one stored alarm, so no service runs when there are no alarms.
 */
package com.jalviria.qianheshengyun.app.services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.db.alarm.AlarmDaoImpl;

import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.services.AlarmClockService;

import java.util.List;

public class PowerOnBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (hasAlarms(context)) {
			context.startService(new Intent(context, AlarmClockService.class));
		}
	}

	private boolean hasAlarms(Context context) {
		AlarmDaoImpl dao = new AlarmDaoImpl(context);
		List<AlarmClockEntity> alarms = dao.queryAll();
		// A null result from the DAO counts the same as an empty list, and no service is started.
		if (alarms != null && alarms.size() > 0) {
			return true;
		}
		return false;
	}
}
