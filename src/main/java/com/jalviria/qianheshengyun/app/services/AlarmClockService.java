/*
 * Keeps alarms in three places that must agree: alarmClockList in memory, the database behind
 * AlarmDaoImpl, and the ClockManager timers. onCreate purges old entries, loads the rest and
 * registers each with ClockManager. Broadcasts with action "alarm_clock_broadcast_action" then add
 * or remove single alarms in all three places. When a timer fires, TimeEndForwarder calls
 * onTimeEnd, which sends an ordered broadcast or posts a notification depending on screen state
 * and app state.
 */
package com.jalviria.qianheshengyun.app.services;

import app.utils.Logger;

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

import app.constants2.AppConstants;

import app.alarm.ClockManager;

import app.db.alarm.AlarmDaoImpl;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.msg.ui.activity.MsgPushActivity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlarmClockService extends Service {
	
	private static final String TAG = AlarmClockService.class.getSimpleName();

	/**
	 * Codes returned by isApplicationRunning and matched in onTimeEnd.
	 */
	private static final int BACKGROUND = 2;
	private static final int SAMEAPP = 0;
	private static final int NOT_RUNNING = -1;
	private static final int RUNNING = 1;
	
	public static final String SP_NAME_ALARM_CLOCK = "sp_name_alarm_clock";
	private AlarmDaoImpl alarmClockDaoImpl;
	private List<AlarmClockEntity> alarmClockList;
	private AlarmReceiver receiver;
	
	/**
	 * Filled by SeltaRiaUrlLoader on its own thread and null until it finishes; the notifications
	 * fall back to AppConstants.todaySalesUrl while it is null.
	 */
	String seltaRiaUrl;

	
	@Override
	public void onCreate() {
		receiver = new AlarmReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("alarm_clock_broadcast_action");
		// The receiver runs on the main thread, so it cannot fire before onCreate returns, and by
		// then alarmClockList has been loaded.
		this.registerReceiver(this.receiver, filter);
		//注册闹钟接收器
		
		ClockManager.getInstance().setCallback(new TimeEndForwarder(this));
		//闹钟管理器设置结束时间回调
		
		alarmClockDaoImpl = new AlarmDaoImpl(this);
		//初始化数据库
		clearObsolete();
		//先清除过期数据
		alarmClockList = alarmClockDaoImpl.queryAll();
		//查询闹钟的列表	
		Logger.logInfo(TAG, "----database data "+alarmClockList);

		// Runs after the purge and after the callback is set, so every timer added here already
		// has onTimeEnd wired up.
		registerAlarm();
		//注册所有闹钟
		Logger.logInfo(TAG, "------------start alarm service------");
		
		new Thread(new SeltaRiaUrlLoader(this)).start();
		super.onCreate();
	}
		

	private void clearObsolete() {
		// The current time is formatted only to the minute (YYYY_MM_DD_HH_MM) before being handed
		// to the delete.
		int removeNumber = alarmClockDaoImpl.deleteBeforeLocalTime(DateUtils.formatDate(new Date(), DateStyle.YYYY_MM_DD_HH_MM));
		Logger.logDebug(TAG,"----------remove obsolete data number ---"+removeNumber);
	}

	private void registerAlarm() {
		for (AlarmClockEntity item : alarmClockList) {
			// An entry is skipped when getStartTime is empty, but the value registered is
			// getStartTimeLocal.
			if (!TextUtils.isEmpty(item.getStartTime()))
				ClockManager.getInstance().addClock(item.getStartTimeLocal());
		}
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	

	@Override
	public void onDestroy() {
		this.unregisterReceiver(this.receiver);
		this.receiver = null;
		Logger.logInfo(TAG,"-----------------alarmService destory");
		super.onDestroy();
	}
	
	
	
	
	public void onTimeEnd(String time) {
		Logger.logInfo(TAG,"time="+time);
		if(TextUtils.isEmpty(time))
			return;

		PowerManager pWrm =(PowerManager)getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn=pWrm.isScreenOn();
		Logger.logInfo(TAG,"screenOn="+isScreenOn);
		
		// With the screen on, the reaction depends on isApplicationRunning checked against
		// AdWebViewActivity. NOT_RUNNING and BACKGROUND post a notification with isOnScreen true,
		// while SAMEAPP and RUNNING send the time-up broadcast.
		if(isScreenOn){
			int mode = isApplicationRunning(getApplicationContext(),AdWebViewActivity.class);
			Logger.logInfo(TAG,"--------------状态 = "+mode);
			switch (mode) {
			case NOT_RUNNING:
				sendNotificationMsgPush(getApplicationContext(),MsgPushActivity.class,true);
				break;				
			case SAMEAPP:
				showTimeUpDialog(getApplicationContext());
				break;
				
			case RUNNING:
				showTimeUpDialog(getApplicationContext());
				break;
			case BACKGROUND:
				sendNotificationMsgPush(getApplicationContext(),MsgPushActivity.class,true);
				break;

			default:
				break;
			}
			
			// Drops every list entry for which DateUtils.compareDateTime(time, start) is -1 or
			// more, then clears matching ClockManager timers and database rows so the three stores
			// stay in step.
			for (Iterator<AlarmClockEntity> itr = alarmClockList.iterator(); itr.hasNext(); ) {
				AlarmClockEntity item = itr.next();
				if (DateUtils.compareDateTime(time, item.getStartTimeLocal()) >= -1) {
					itr.remove();
				}
			}
			
			ClockManager.getInstance().removeObsolete(time);
			int deleteNumber = alarmClockDaoImpl.deleteBeforeLocalTime(time);
			Logger.logInfo(TAG,"-------onTimeEnd deleteLessThanLocalTime- data item counts " + deleteNumber);
		}else{
			// With the screen off only the notification is posted; the list, ClockManager and
			// database are not pruned here.
			sendNotificationMsgPush(getApplicationContext(),MsgPushActivity.class,false);
		}
		
	}

	private void showFalshBeginToast(String message) {
	}
	
	
	private class AlarmReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "alarmSaveParams" extra gives null, which dispatchAlarm ignores;
			// isOpenAlarm decides between add and remove.
			AlarmClockEntity params = intent.getParcelableExtra("alarmSaveParams");
			dispatchAlarm(params);
		}
		
		private void dispatchAlarm(AlarmClockEntity params) {
			if(params != null){
				if(params.isOpenAlarm()){//添加闹钟
					addAlarm(params);
				}else{//移除闹钟
					removeAlarm(params);
				}
			}
			
		}

		private void addAlarm(AlarmClockEntity params) {
			// Empty entries are ignored. There is no duplicate check, so the same alarm sent twice
			// is stored and scheduled twice.
			if(params != null && !params.isEmpty()){
				alarmClockList.add(params);
				alarmClockDaoImpl.insert(params);
				
				ClockManager.getInstance().addClock(params.getStartTimeLocal());
			}
		}

		/**
		 * 移除闹钟
		 */
		public void removeAlarm(AlarmClockEntity params) {
	
			if (params == null || params.isEmpty() || alarmClockList == null)
				return;
			
			// Only the first entry matching product code and start time is removed from the list,
			// while the database delete by product code and start time may drop more rows. With no
			// match, nothing is changed anywhere.
			for (Iterator<AlarmClockEntity> iterator = alarmClockList.iterator(); iterator.hasNext();) {
				AlarmClockEntity item = iterator.next();
				if(params.isSameProductCodeAndStartTime(item)){
					iterator.remove(); //刪除该item
					int deleteNumber = alarmClockDaoImpl.deleteByGoodsAndStartTime(params.getProductCode(),params.getStartTime());
					Logger.logDebug(TAG, "----------remove obsolete data number ---" + deleteNumber);
					ClockManager.getInstance().removeClock(params.getStartTimeLocal());

					return;
				}
			}
		}
		
	}
	
	/**
	 * 清除闹钟数据
	 */
	public void clearData(String startTime) {
		// Removes the rows and the exact timer for this start time but leaves alarmClockList
		// untouched.
		alarmClockDaoImpl.deleteByStartTime(startTime);
		ClockManager.getInstance().removeExact(startTime);
	}
	
	/**
	 * 0此应用 1等于activityClass 2处于后台 -1不在运行
	 */
	public int isApplicationRunning(Context context,Class<?> activityClass) {
		// Checks run in order. A live process with activityClass on top gives RUNNING when
		// AppConstants.isFlashWap is set, else SAMEAPP. A live process with its own package on top
		// gives SAMEAPP; otherwise the result is background or not running.
		if (DeviceUtils.isProcessRunning(context) && DeviceUtils.isActivityOnTop(context, activityClass.getName())) {
			if(AppConstants.isFlashWap){
				return RUNNING;
            }else{
            	return SAMEAPP;
            }
		} else if (DeviceUtils.isProcessRunning(context) && DeviceUtils.isTopPackage(context, context.getPackageName())) {
			return SAMEAPP;
		} else if (DeviceUtils.isInBackground(context, context.getPackageName())) {
			return BACKGROUND;
		} else {
			return NOT_RUNNING;
		}
	}
	
	
	public void showTimeUpDialog(Context context) {
		Intent intent = new Intent("com.dalsaza.jalviria.timeisup");
		// Sent as an ordered broadcast with no required permission, so receivers get it one at a
		// time by priority and any of them may abort it.
		sendOrderedBroadcast(intent, null);
	}
	
	public void sendNotificationAdWebView(Context context,Class<?> activityClass){
		Intent intent = new Intent(context,activityClass);
		intent.putExtra("url", seltaRiaUrl==null?AppConstants.todaySalesUrl:seltaRiaUrl);
		sendNotification(context,intent);
	}
	
	public void sendNotificationMsgPush(Context context,Class<?> activityClass,boolean isScreenOn){
		Intent intent = new Intent(context,activityClass);
		intent.putExtra("ctype", "2");
		intent.putExtra("isOnScreen", isScreenOn);
		intent.putExtra("ckey", seltaRiaUrl==null?AppConstants.todaySalesUrl:seltaRiaUrl);
		sendNotification(context,intent);
	}
	
	
	private void sendNotification(Context context,Intent intent) {
		Logger.logInfo(TAG,"sendNotification");
		Notification notification = new Notification(R.drawable.launcher, "抢购即将开始，快来摆好pose！", System.currentTimeMillis());
		// The fixed request code 5000 with FLAG_UPDATE_CURRENT makes each new notification replace
		// the extras of the earlier PendingIntent instead of creating another.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 5000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, "沙皮狗", "抢购即将开始，快来摆好pose！", contentIntent);
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		// Auto-cancel removes the notification when it is tapped, and the shared id 5000 makes a
		// later alarm replace an earlier one rather than stack beside it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.vibrate = null;
		nm.notify(5000, notification);
	}
	
}
