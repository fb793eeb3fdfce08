/*
 * Sends each analytics call from one place to two collectors, MobclickAgent and
 * CollectAgentHelper. Counted events and page start and end reach both collectors, while
 * onEventEnd, onResume and onPause reach only MobclickAgent. Page tracking needs onPageStart and
 * onPageEnd called as a pair with the same pageId around the Activity's visible period.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtil {

	/**
	 * 计数统计
	 * @param context
	 * @param eventId
	 */
	public static void onEvent(Context context, String eventId) {
		// String.valueOf turns a null eventId into the text "null" for MobclickAgent, while
		// CollectAgentHelper still receives the raw value.
		MobclickAgent.onEvent(context, String.valueOf(eventId));
		CollectAgentHelper.instance().postEvent(eventId);
	}

	/**
	 * 计算事件发生次数
	 * @param context
	 * @param eventId
	 * @param values
	 */
	public static void onEvent(Context context, String eventId,Map<String, String> values) {
		MobclickAgent.onEvent(context, String.valueOf(eventId), values);
		CollectAgentHelper.instance().postEvent(eventId, values);
	}
	
	/**
	 * 结束一个计时事件
	 * @param context
	 * @param eventId
	 */
	public static void onEventEnd(Context context, String eventId) {
		MobclickAgent.onEventEnd(context, String.valueOf(eventId));
	}
	
	/**
	 * 页面开始，和onPageEnd(Activity activity, String pageId)搭配使用
	 */
	public static void onPageStart(Activity activity, String pageId){
		// The named page start goes before the activity resume call; onPageEnd mirrors this by
		// ending the page before pause.
		MobclickAgent.onPageStart(pageId);
		MobclickAgent.onResume(activity);
		CollectAgentHelper.instance().onResume(activity, pageId);
	}
	
	/**
	 * 应用开始，在app启动页调用该方法，结束调用onPause(Activity activity)
	 */
	public static void onResume(Activity activity){
		MobclickAgent.onResume(activity);
	}
	
	/**
	 * 页面结束，和onPageStart(Activity activity, String pageId)搭配使用
	 */
	public static void onPageEnd(Activity activity, String pageId){
		MobclickAgent.onPageEnd(pageId);
		MobclickAgent.onPause(activity);
		CollectAgentHelper.instance().onPause(activity, pageId);	
	}
	
	/**
	 * 应用结束，在app退出activity调用该方法，开始调用onResume(Activity activity)
	 */
	public static void onPause(Activity activity){
		MobclickAgent.onPause(activity);
	}
	
	/**
	 * 计算事件发生次数，便于统计事件发生的次数。自定义参数类型
	 * @param context
	 * @param eventId 事件ID
	 * @param value 自定义参数
	 */
	public static void onEventWithValue(Context context, String eventId,String value){
		// A null or empty value falls back to a plain count with no attribute map.
		if(TextUtils.isEmpty(value)) {
			onEvent(context, eventId);
		}else{
			Map<String,String> values =new HashMap<String, String> ();
			values.put("24", value);
			onEvent(context, eventId,values);
		}
	}
	
	/**
	 * 计数统计一个标识与两个属性值，多用于行为分析
	 * @param context
	 * @param eventId
	 * @param value1
	 * @param value2
	 */
	public static void onEventWithTwoValues(Context context, String eventId,String value1,String value2){
		// Only value1 decides the branch. Once value1 is present, value2 is stored as it is, so
		// ("a", null) sends {"27": "a", "28": null}.
		if(TextUtils.isEmpty(value1)) {
			onEvent(context, eventId);
		}else{
			Map<String,String> values =new HashMap<String, String> ();
			values.put("27", value1);
			values.put("28", value2);
			onEvent(context, eventId,values);
		}
	}
	
}
