/*
 * Keeps the user's alarm times in three places that must agree: the in-memory alarmClockList, the
 * AlarmClockDao table and SeltaRiaAlarmManager's registrations. onCreate deletes rows whose time
 * has passed, loads the rest, registers each one with the manager and starts an AlarmTickRunnable
 * thread. After that, the private AlarmSaveReceiver adds or removes alarms in all three stores as
 * "alarm_clock_broadcast_action" broadcasts arrive. onTimeEnd handles a fired time by sending a
 * dialog broadcast or posting a notification, chosen from screen and app state, and then prunes
 * the fired alarms from all three stores.
 */
package com.jalviria.qianheshengyun.app.serviceandreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import logging.Logger;

import config.AppConfig;

import dao.AlarmClockDao;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DateUtil;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.module.MsgPushActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.seltaria.SeltaRiaAlarmManager;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlarmClockService extends Service {

    public static final String SP_NAME_ALARM_CLOCK = "sp_name_alarm_clock";

    private static final String TAG = AlarmClockService.class.getSimpleName();
    /**
     * These are the result codes of isApplicationRunning. onTimeEnd sends the dialog broadcast for
     * RUNNING and SAMEAPP, and posts a notification for NOT_RUNNING and BACKGROUND.
     */
    private static final int NOT_RUNNING = -1;
    private static final int SAMEAPP = 0;
    private static final int RUNNING = 1;
    private static final int BACKGROUND = 2;


    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    private AlarmSaveReceiver receiver;

    private AlarmClockDao alarmClockDaoImpl;

    /**
     * In-memory copy of the stored alarms, which the receiver and onTimeEnd both change. It stays
     * null until onCreate reaches queryAll.
     */
    private List<AlarmClockEntity> alarmClockList;
    /**
     * When this is null, both notification builders fall back to AppConfig.defaultSeltaRiaUrl.
     */
    String seltaRiaUrl;



    @Override
    public void onCreate() {
        receiver = new AlarmSaveReceiver();

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("alarm_clock_broadcast_action");

        // The receiver is registered before the DAO and the list exist. This works because a
        // receiver registered without a handler gets its broadcasts on the main thread, so none
        // can run until onCreate returns.
        registerReceiver(receiver, mFilter);

        SeltaRiaAlarmManager.getInstance().setOnTimeEndListener(new AlarmTimeListener(
                this));

        alarmClockDaoImpl = new AlarmClockDao(this);

        // Runs before queryAll so that alarms already in the past are neither loaded nor
        // registered again.
        clearObsolete();

        alarmClockList = (List<AlarmClockEntity>) alarmClockDaoImpl.queryAll();

        Logger.info(TAG, "----database data " + alarmClockList);
        registerAlarm();
        Logger.info(TAG, "------------start alarm service------");
        new Thread(new AlarmTickRunnable(this)).start();
        super.onCreate();
    }

    /**
     * @描述 清除过期或者无效闹钟
     */
    private void clearObsolete() {

        // The current time, at the minute precision of DateStyle.YYYY_MM_DD_HH_MM, is the cutoff
        // passed to deleteLessThanLocalTime. The deleted count is only logged.
        String currentTime = DateUtil.format(new Date(), DateStyle.YYYY_MM_DD_HH_MM);
        int items = alarmClockDaoImpl.deleteLessThanLocalTime(currentTime);
        Logger.warn(TAG, "----------remove obsolete data number ---" + items);

    }


    /**
     * Registers each loaded alarm's local start time with the manager. An entry whose getStartTime
     * is empty is skipped, even though getStartTimeLocal is the value that gets registered.
     */
    private void registerAlarm() {
        for (AlarmClockEntity alarmClockEntity2 : alarmClockList) {

            if (!TextUtils.isEmpty(alarmClockEntity2.getStartTime())) {
                SeltaRiaAlarmManager.getInstance().registerAlarm(
                        alarmClockEntity2.getStartTimeLocal());
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {


        // Returning null means no client can bind; the service is only ever started, for example
        // by PowerOnBroadcastReceiver.
        return null;
    }

    @Override
    public void onDestroy() {
        // Must match the registerReceiver call in onCreate; the field is cleared afterwards.
        unregisterReceiver(receiver);
        receiver = null;
        Logger.info(TAG, "-----------------alarmService destory");
        super.onDestroy();
    }



    /**
     * @方法描述 闹钟启动回调方法
     */
    public void onTimeEnd(String time) {
        Logger.info(TAG, "time=" + time);
        // A null or empty time does nothing at all.
        if (!TextUtils.isEmpty(time)) {


            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean screenOn = pm.isScreenOn();
            Logger.info(TAG, "screenOn=" + screenOn);
            // With the screen off, only a notification with isOnScreen false is posted, and the
            // list, the manager and the table all keep the fired alarm. The pruning below runs
            // only when the screen is on.
            if (screenOn) {

                // The app counts as RUNNING only when AdWebViewActivity is the top activity.
                int state = isApplicationRunning(getApplicationContext(), AdWebViewActivity.class);
                Logger.info(TAG, "--------------状态 = " + state);
                switch (state) {
                    case NOT_RUNNING:
                        sendNotificationMsgPush(getApplicationContext(), MsgPushActivity.class,true);
                        break;
                    case RUNNING:
                        showTimeUpDialog(getApplicationContext());
                        break;
                    case SAMEAPP:
                        showTimeUpDialog(getApplicationContext());
                        break;
                    case BACKGROUND:
                        sendNotificationMsgPush(getApplicationContext(), MsgPushActivity.class,true);
                        break;
                }

                // Drops from memory every alarm for which DateUtil.compareTime(time,
                // startTimeLocal) returns -1 or more. Removal goes through the iterator so the
                // loop stays valid.
                for (Iterator<AlarmClockEntity> iterator = alarmClockList.iterator(); iterator
                        .hasNext(); ) {
                    AlarmClockEntity entity = (AlarmClockEntity) iterator.next();
                    // 如果数据库里的时间小于当前时间，则闹钟提醒完后直接删除内存
                    if (DateUtil.compareTime(time, entity.getStartTimeLocal()) >= -1) {
                        iterator.remove();

                    }
                }
                // The same time is then removed from the manager and passed to
                // deleteLessThanLocalTime on the table, so all three stores drop the fired alarm.
                SeltaRiaAlarmManager.getInstance().
                        removeFiredAlarm(time);

                int count = alarmClockDaoImpl.deleteLessThanLocalTime(time);
                Logger.info(TAG, "-------onTimeEnd deleteLessThanLocalTime- data item counts " + count);

            } else {
                sendNotificationMsgPush(getApplicationContext(), MsgPushActivity.class,false);
            }
        }
    }

    private void showFalshBeginToast(String timeStr) {

    }

    /**
     * Deletes the alarm with this local start time from the table and the manager; alarmClockList
     * is left unchanged.
     */
    public void clearData(String startTimeLocal) {
        alarmClockDaoImpl.deleteByStartTime(startTimeLocal);
        SeltaRiaAlarmManager.getInstance().
                clearAlarm(startTimeLocal);
    }

    /**
     * 当前程序是显示 Activity/Service/后台进程
     */
    public int isApplicationRunning(Context context, Class<?> cls) {
        // The state starts as SAMEAPP. So if the app is in the foreground with cls on top but
        // AppConfig.isActivityVisible is false, the result stays SAMEAPP, and onTimeEnd still
        // sends the dialog broadcast.
        int state = SAMEAPP;

        if (DialogUtil.isAppForeground(context) && DialogUtil.isTopActivity(context,
                cls.getName())) {
            // 本程序的activity正在运行
            if (AppConfig.isActivityVisible) {
                state = RUNNING;
            }

        } else if (DialogUtil.isAppForeground(context) && DialogUtil.isServiceRunning(context, context.getPackageName())) {
            // 程序的Service正在运行 或者 其他程序的activity正在运行
            state = SAMEAPP;

        } else if (DialogUtil.isAppRunning(context, context.getPackageName())) {
            // 后台运行
            state = BACKGROUND;

        } else {
            // 程序没有在跑

            state = NOT_RUNNING;

        }
        return state;
    }

    public void showTimeUpDialog(Context context) {
        // An ordered broadcast reaches receivers one at a time in priority order, so any of them
        // can abort it. No receiver permission is required.
        Intent onButtonDialog = new Intent("com.dalsaza.jalviria.timeisup");
        this.sendOrderedBroadcast(onButtonDialog, null);
    }

    public void sendNotificationAdWebView(Context context, Class<?> cls) {
        Intent resultintent = new Intent(context, cls);
        resultintent.putExtra("url",
                null == seltaRiaUrl ? AppConfig.defaultSeltaRiaUrl : seltaRiaUrl);
        sendNotification(context, resultintent);
    }

    public void sendNotificationMsgPush(Context context, Class<?> cls,boolean isOnScreen) {
        Intent resultintent = new Intent(context, cls);
        // ctype "2" and ckey are the same extra names that MyPushMessageReceiver puts on its
        // MsgPushActivity intents.
        resultintent.putExtra("ctype", "2");
        resultintent.putExtra("isOnScreen",isOnScreen);
        resultintent.putExtra("ckey", null == seltaRiaUrl ? AppConfig.defaultSeltaRiaUrl : seltaRiaUrl);
        sendNotification(context, resultintent);
    }

    private void sendNotification(Context context, Intent resultintent) {
        Logger.info(TAG, "sendNotification");
        Notification mNotifyBuilder = new Notification(R.drawable.launcher, "抢购即将开始，快来摆好pose！", System.currentTimeMillis());
        // The fixed value 5000 is used as both the request code and the notification id. Each new
        // alarm notification therefore replaces the previous one, and FLAG_UPDATE_CURRENT
        // overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 5000, resultintent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setLatestEventInfo(
                context,
                "沙皮狗",
                "抢购即将开始，快来摆好pose！",
                pendingIntent);
        resultintent.setAction("android.intent.action.MAIN");
        resultintent.addCategory("android.intent.category.LAUNCHER");
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        mNotifyBuilder.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Adds the default sound; setting vibrate to null leaves no custom vibration pattern.
        mNotifyBuilder.defaults |= Notification.DEFAULT_SOUND;
        mNotifyBuilder.vibrate = null;

        mNotifyMgr.notify(5000, mNotifyBuilder);
    }


    /**
     * Receives alarm changes as an AlarmClockEntity parcelable under "alarmSaveParams".
     * isOpenAlarm true means add, false means remove, and a missing extra is ignored.
     */
    private class AlarmSaveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            AlarmClockEntity alarmClockEntity = intent.getParcelableExtra("alarmSaveParams");
            handleAlarmEntity(alarmClockEntity);
        }

        private void handleAlarmEntity(AlarmClockEntity alarmClockEntity) {

            if (alarmClockEntity == null) {
                return;
            }

            if (alarmClockEntity.isOpenAlarm()) {

                addAlarm(alarmClockEntity);
            } else {
                removeAlarm(alarmClockEntity);
            }
        }

        private void addAlarm(AlarmClockEntity alarmClockEntity) {
            if (null == alarmClockEntity || alarmClockEntity.isEmpty()) {
                return;
            }

            // The alarm goes into the list, the table and the manager, in that order. There is no
            // check for an equal alarm already present, so sending the same open alarm twice
            // stores it twice.
            alarmClockList.add(alarmClockEntity);
            alarmClockDaoImpl.insert(alarmClockEntity);

            SeltaRiaAlarmManager.getInstance().
                    registerAlarm(
                            alarmClockEntity.getStartTimeLocal());

        }


        /**
         * Only the first in-memory alarm with the same product code and start time is removed
         * before returning. The table delete uses getStartTime, while the manager unregisters
         * getStartTimeLocal. If nothing in the list matches, the table and the manager are left
         * untouched.
         */
        public void removeAlarm(AlarmClockEntity alarmClockEntity) {
            if (null == alarmClockEntity || alarmClockEntity.isEmpty()) {
                return;
            }

            if (alarmClockList == null) {
                return;
            }

            for (Iterator<AlarmClockEntity> iterator = alarmClockList.iterator(); iterator
                    .hasNext(); ) {
                AlarmClockEntity alarmClockEntity2 = (AlarmClockEntity) iterator.next();

                // 有相同的闹钟已经存在了 则移除
                if (alarmClockEntity.isSameProductCodeAndStartTime(alarmClockEntity2)) {
                    iterator.remove();

                    int items = alarmClockDaoImpl.deleteByProductCodeAndStartTime(alarmClockEntity
                            .getProductCode(), alarmClockEntity.getStartTime());
                    Logger.warn(TAG, "----------remove obsolete data number ---" + items);

                    SeltaRiaAlarmManager.getInstance().
                            unregisterAlarm(alarmClockEntity.getStartTimeLocal());

                    return;
                }

            }
        }

    }
}
