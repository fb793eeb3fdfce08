/*
 * Set as ClockManager's callback in AlarmClockService.onCreate; passes each timeout's start time
 * unchanged to onTimeEnd.
 */
package com.jalviria.qianheshengyun.app.services;

import app.alarm.AlarmScheduler.TaskCallback;

class TimeEndForwarder implements TaskCallback {
	final AlarmClockService service;

	TimeEndForwarder(AlarmClockService service) {
		this.service = service;
	}

	@Override
	public void onTimeout(String startTime) {
		service.onTimeEnd(startTime);
	}
}
