/*
 * Runs one countdown at a time for a set of alarm times given as strings. The earliest known time
 * holds the live timer task, and later times wait in a sorted map. schedule decides whether a new
 * time replaces the running task or waits, and cancel and runNext promote the next waiting time.
 * When a task fires, the internal SchedulerCallback calls runNext before passing the time to the
 * registered callback. Times are ordered by String.compareTo, so they sort in time order only when
 * all share one fixed-width format.
 */
package app.alarm;

import app.utils.Logger;

import android.text.TextUtils;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;


import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 闹钟框架
 * 
 * 使用树结构管理多个闹钟时间，依次开启倒计时任务
 */
public class AlarmScheduler {

	public static final String TAG = AlarmScheduler.class.getSimpleName();

	public interface TaskCallback {
		void onTimeout(String time);
	}

	/**
	 * External listener; SchedulerCallback reads it only after the next alarm is armed. It may be
	 * null, in which case firing just advances the queue.
	 */
	TaskCallback callback;
	/**
	 * The single live countdown; null when nothing is running, which makes schedule start the next
	 * time directly.
	 */
	ScheduledTask task;
	//---------------------------------
	// 树结构
	//---------------------------------
	TreeMap<String, String> pendingTimes = new TreeMap<String, String>();
	/**
	 * One Timer thread serves every task, so onTimeout callbacks run on that background thread,
	 * not on the caller's thread.
	 */
	Timer timer = new Timer();
	/**
	 * Internal callback attached to every task this class creates; it chains each firing to the
	 * next waiting alarm.
	 */
	TaskCallback taskCallback = new SchedulerCallback(this);

	//---------------------------------
	// 注册回调
	//---------------------------------
	public void setCallback(TaskCallback callback) {
		this.callback = callback;
	}

	//---------------------------------
	// 创建闹钟
	//---------------------------------
	public void schedule(String time) {
		if (TextUtils.isEmpty(time)) {
			Logger.logInfo(TAG, "---time == null");
		} else {
			if (task == null) {
				// 没有正在进行的任务，直接开启
				startTask(time);
			} else {
				// 这里和现在的进行比较，可能是大于或小于
				int compareTo = task.getTime().compareTo(time);
				Logger.logInfo(TAG, "---compareTo = " + compareTo);
			
				// Example: with 10:30 running, a new 10:15 gives compareTo > 0, so 10:30 goes back
				// to the waiting map and 10:15 starts. A new 10:45 gives a negative result and
				// only waits.
				if (compareTo > 0) {
					// +++++ 时间小于正在进行的时间，切换事件
					// ---- 当前的闹钟放入挂起列表中
					this.pendingTimes.put(task.getTime(), task.getTime());
					// ------ 开启新的闹钟
					startTask(time);
					Logger.logInfo(TAG, "---时间小于正在进行的时间，切换事件");
				} else if (compareTo == 0) {
					// ++++++ 时间相同的时候，不做任何操作
					Logger.logInfo(TAG, "---和正在进行的任务时间相同");
				} else {
					// ---- 时间大于当前时间,添加进任务列表
					this.pendingTimes.put(time, time);
					Logger.logInfo(TAG, "---添加进任务列表");
				}
			}
			Logger.logInfo(TAG, "--addTime--TreeSet = " + this.pendingTimes);
		}
	}

	//---------------------------------
	// 取消闹钟
	//---------------------------------
	public void cancel(String time) {
		
		if (TextUtils.isEmpty(time) || task == null) {
			Logger.logInfo(TAG, "---time == null");
		} else {
			// Cancelling the running time promotes the smallest waiting time above it; cancelling
			// a waiting time only drops it from the map.
			if (time.equals(task.getTime())) {
				// +++++ 取消的是正在运行的任务
				Logger.logInfo(TAG, "---取消的是正在运行的任务" + task.getTime());
				// ---- 取消正在运行的任务
				cancelCurrent();
				// ---- 开启下一个
				runNext(time);

			} else if (this.pendingTimes.containsKey(time)) {
				// +++++ 删除列表中的数据
				Logger.logInfo(TAG, "---删除列表中的数据");
				this.pendingTimes.remove(time);
			}else{
				// ++++++ 列表中的数据不存在改时间的闹钟
				Logger.logInfo(TAG, "---列表中不存在改数据");
			}
			Logger.logInfo(TAG, "---removeTime-TreeSet = " + pendingTimes);
		}
	}

	//---------------------------------
	// 取下一个任务
	//---------------------------------
	public void runNext(String time) {
		Logger.logInfo(TAG, "---取下一个任务");

		// higherKey is strictly greater, so a waiting key equal to or below time is not picked.
		// Example: with waiting {10:05, 10:10}, runNext(10:00) starts 10:05 and removes it,
		// leaving {10:10}.
		String next = this.pendingTimes.higherKey(time);

		// With nothing left, cancelCurrent clears task, so the next schedule call starts its time
		// directly.
		if (TextUtils.isEmpty(next)) {
			// ----- 没有下一个任务啦
			Logger.logInfo(TAG, "---没有下一个任务啦");
			// --- 取消当前任务
			this.cancelCurrent();
		} else {
			// +++++ 开启下一个任务
			Logger.logInfo(TAG, "---开启下一个任务");
			// ++++ 开始任务
			startTask(next);
			// ++++ 移除掉开始的任务
			this.pendingTimes.remove(next);
		}

		Logger.logInfo(TAG, "--moveToNext--TreeSet = " + pendingTimes);
	}

	//---------------------------------
	// 取消当前任务
	//---------------------------------
	private void cancelCurrent() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
	
	//---------------------------------
	// 开始任务
	//---------------------------------
	public void startTask(String time) {
		if (!TextUtils.isEmpty(time)) {
			try {
				Date endDate = DateUtils.parseDate(time);
				if (endDate != null) {
					// A TimerTask can be scheduled only once, so the old task is cancelled and a
					// fresh one is built for each start. If parsing throws or returns null, the
					// running task is left as it was. A date already past makes the Timer run the
					// task at once.
					cancelCurrent();
					task = new ScheduledTask();
					task.setCallback(taskCallback);
					task.setTime(time);
					timer.schedule(task, endDate);
				}
			} catch (Exception e) {
				Logger.logInfo(TAG, "----------开始任务的时间，转化异常，没有成功开启倒计时任务");
			}
		}
	}

	/**
	 * 时间任务
	 */
	class ScheduledTask extends TimerTask {
		String time;
		private TaskCallback callback;

		public void setTime(String time) {
			this.time = time;
		}

		public String getTime() {
			return time;
		}

		public void setCallback(TaskCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			if (callback != null) {
				callback.onTimeout(this.time);
			}
		}
	}
}
