/*
 * Runs on the Timer thread when an alarm's time arrives: it arms the next waiting alarm first,
 * then passes the time to the scheduler's registered callback, if any.
 */
package app.alarm;

import app.utils.Logger;

/**
 * 倒计时结束后
 * 
 */
class SchedulerCallback implements AlarmScheduler.TaskCallback {
	
	final AlarmScheduler alarmScheduler;
	SchedulerCallback(AlarmScheduler scheduler) {
		this.alarmScheduler = scheduler;
	}

	@Override
	public void onTimeout(String time) {
		Logger.logInfo(AlarmScheduler.TAG, "-------------倒计时结束的回调" + time);
		// 开启下一个闹钟
		alarmScheduler.runNext(time);
		// 通知注册的回调
		if(alarmScheduler.callback != null){
			alarmScheduler.callback.onTimeout(time);
		}
	}
}
