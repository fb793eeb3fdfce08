/*
 * Reference-counts alarm times and passes only the first add and last remove of each time to one
 * shared AlarmScheduler. A time within one minute either side of an existing key is merged into
 * that key, so lookups try the exact string, then one minute later, then one minute earlier. The
 * stored count is the number of clocks beyond the first, so 0 means one clock. The instance, map
 * and scheduler are static and created together by the private constructor through getInstance;
 * release drops all three so the next getInstance builds fresh ones.
 */
package app.alarm;

import app.utils.Logger;

import android.text.TextUtils;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;

import com.jalviria.qianheshengyun.app.entity.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 管理闹钟的设置和删除
 * 
 * 1. 应该遵循这样的原则，每有一个闹钟添加，则在集合中添加一个闹钟
 * 每取消一个则取消闹钟列表中的一个数据，每一个时间只需要一个任务即可
 */
public class ClockManager {
	
	private static final String TAG = ClockManager.class.getSimpleName();
	private static ClockManager instance;
	private static AlarmScheduler scheduler;

	//--------------------------------------------------------
	// 一个HashMap 来统计相同时间闹钟的个数
	//--------------------------------------------------------
	public static HashMap<String, Integer> clockCounts;
	
	// 禁止外部创建实例
	private ClockManager() {
		clockCounts = new HashMap<String, Integer>();
		scheduler = new AlarmScheduler();
	}
	
	// 获取实例
	public static ClockManager getInstance(){
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both saw null from each building one.
		if(instance == null){
			synchronized (ClockManager.class) {
				if(instance == null){
					instance = new ClockManager();
				}
			}
		}
		return instance;
	}
	//--------------------------------------------------------
	// 释放资源
	//--------------------------------------------------------
	public void release(){
		// Clears the statics, so the next getInstance creates a new map and scheduler.
		instance = null;
		clockCounts = null;
		scheduler = null;
		System.gc();
	}
	
	//--------------------------------------------------------
	// 注册回调
	//--------------------------------------------------------
	public void setCallback(AlarmScheduler.TaskCallback callback) {
		scheduler.setCallback(callback);
	}
	
	//--------------------------------------------------------
	// 添加&删除闹钟
	//--------------------------------------------------------
	public void addClock(String time) {
		Logger.logInfo(TAG, "---------添加闹钟 " + time);
		Logger.logInfo(TAG, "---------添加闹钟 mClock " + clockCounts);
		
		if(!TextUtils.isEmpty(time)){
			// Example: with key 10:30 stored, adding 10:31 misses the exact and plus-one lookups,
			// matches minusOneMinute (10:30) and raises that count from 0 to 1. Only the new-key
			// branch reaches the scheduler.
			if(clockCounts.containsKey(time)){
				// 时间数 + 1
				incrementCount(time);
			}else if(clockCounts.containsKey(plusOneMinute(time))){
				// 时间数 + 1
				incrementCount(plusOneMinute(time));
			}else if (clockCounts.containsKey(minusOneMinute(time))) {
				// 时间数 + 1
				incrementCount(minusOneMinute(time));
			}else{
				// 添加进集合下，并开启一个闹钟
				clockCounts.put(time, 0);
				scheduler.schedule(time);
			}
			Logger.logInfo(TAG, "--------添加闹钟后 " + clockCounts);
		}
	}
	
	private void incrementCount(String time) {
		// Precondition: time is already a key; a missing key would unbox null.
		Integer count = clockCounts.get(time);
		clockCounts.put(time, count + 1);
	}
	
	//--------------------------------------------------------
	// 删除闹钟，如果该时间的计数为0，则取消闹钟
	//--------------------------------------------------------
	public void removeClock(String time) {
		Logger.logInfo(TAG, "---------删除闹钟" + time);
		if(!TextUtils.isEmpty(time)){
			// Resolves time to the stored key with the same ±1 minute search as addClock, or
			// returns when nothing is within a minute.
			if(clockCounts.containsKey(time)){
				
			}else if(clockCounts.containsKey(plusOneMinute(time))){
				time = plusOneMinute(time);
			}else if(clockCounts.containsKey(minusOneMinute(time))){
				time = minusOneMinute(time);
			}else{
				return;
			}
			
			Integer count = clockCounts.get(time);
			// Example: count 1 (two clocks) drops to 0 and the alarm stays. A second remove sees
			// 0, so it cancels the alarm in the scheduler and drops the key.
			if(count == 0 ){
				// 时间原有数量为0个，移除了会有一个时间也没有，所以，将其取消
				scheduler.cancel(time);
				// 这里将该时间移除
				clockCounts.remove(time);
			}else{
				// 时间原有数量不为0个，移除后仍有剩余，所以减一个数量
				clockCounts.put(time, count - 1);
			}
			Logger.logInfo(TAG, "---------删除闹钟后" + clockCounts);
		}
	}
	
	//--------------------------------------------------------
	// 删除跟时间相等的时间的闹钟
	//--------------------------------------------------------
	public void removeExact(String time){
		// Unlike removeClock, this drops the key whatever its count and leaves the scheduler's
		// alarm running.
		String removeKey = findKey(time);
		
		if(!TextUtils.isEmpty(removeKey)){
			clockCounts.remove(removeKey);
			Logger.logInfo(TAG, "----removeTime " + removeKey);
		}
	}
	
	//--------------------------------------------------------
	// 移去小于或等于给定时间的所有集合内元素
	//--------------------------------------------------------
	public void removeObsolete(String time) {
		Iterator<String> iterator = clockCounts.keySet().iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			// Plain string comparison: keys equal to or before time in the same format are
			// dropped. The scheduler is not touched.
			if (time.compareTo(next) >= 0) {
				iterator.remove();
			} 
		}
		Logger.logInfo(TAG, "----------removeObsolete " + time + " 后： "+ clockCounts);
	}
	
	//--------------------------------------------------------
	// 查找，并返回包含在集合内元素：
	// 如果传入+-一分钟内的时间在集合内有有返回；如果不存在则返回空字符串
	//--------------------------------------------------------
	public String findKey(String time){
		// Returns the empty string, not null, when no key lies within a minute.
		if (clockCounts.containsKey(time)) {
			return time;
		} else if (clockCounts.containsKey(plusOneMinute(time))) {
			return plusOneMinute(time);
		} else if (clockCounts.containsKey(minusOneMinute(time))) {
			return minusOneMinute(time);
		}
		return "";
	}
	
	//--------------------------------------------------------
	// 给出时间字符串加一分钟后的时间
	//--------------------------------------------------------
	public String plusOneMinute(String time){
		// The result uses the YYYY_MM_DD_HH_MM style, so stored keys must use that same format for
		// containsKey to match.
		Date plusOneMinute = DateUtils.shiftMinutes(time, +1);
		return DateUtils.formatDate(plusOneMinute, DateStyle.YYYY_MM_DD_HH_MM);
	}
	
	//--------------------------------------------------------
	// 给出时间字符串减一分钟后的时间
	//--------------------------------------------------------
	public String minusOneMinute(String time){
		Date plusOneMinute = DateUtils.shiftMinutes(time, -1);
		return DateUtils.formatDate(plusOneMinute, DateStyle.YYYY_MM_DD_HH_MM);
	}
}
