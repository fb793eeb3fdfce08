/*
 * Starts AlarmClockService on any broadcast it receives, but only when the alarm table holds at
 * least one row.
 */
package com.jalviria.qianheshengyun.app.serviceandreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dao.AlarmClockDao;

import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;

import java.util.List;

/**
 * @类名 PowerOnBroadcastReceiver
 * @描述 有已保存的闹钟时启动闹钟服务
 */
public class PowerOnBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (hasSavedAlarms(context)) {
            Intent intentService = new Intent(context, AlarmClockService.class);
            context.startService(intentService);
        }
    }

    private boolean hasSavedAlarms(Context context) {
        List<AlarmClockEntity> list = new AlarmClockDao(context).queryAll();
        // A null result and an empty list both count as having no saved alarms.
        return null != list && list.size() > 0;
    }

}
