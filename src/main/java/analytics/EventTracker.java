/*
 * Records page and event tracks as parameter maps, saves them through EventRecordTask on a
 * background executor, and uploads them in batches. initSession must run first: it sets pageName
 * and the two EventAction fields that every record reads, registers a SessionTimer listener whose
 * ticks call flushCache, and sends the config request. flushCache runs SendCacheTask, which calls
 * send. send posts an EventSendTask to the main thread when Base64Util.canSend allows, and
 * EventSendCallback later deletes the uploaded rows.
 */
package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.constants.ApiEndpoints;
import app.config.EventKeys;
import app.support.BackgroundExecutor;
import app.support.Logger;

import com.dalsaza.sdk.model.EventAction;
import com.dalsaza.sdk.model.SendObject;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 事件记录，交互。
 *
 * @ClassName: EventTracker
 * @Description: 事件记录，交互。
 */
public class EventTracker {
	/**
	 * Page and event states share the values 1 and 2; the track methods treat any other value as
	 * the end state.
	 */
	public static final int PAGE_START = 1;
	public static final int PAGE_END 	 = 2;
	public static final int EVENT_START = 1;
	public static final int EVENT_END 	 = 2;

	String 	pageName;
	private Handler handler;
	EventAction 	pageAction;
	EventAction 	eventAction;

	HashMap<String, Object> customParams;
	Context context;
	// 把缓存的数据向服务器发出去
	private Runnable flushTask = new SendCacheTask(this);

	public EventTracker(Context context)
	{
		this.context  = context;
	}
	 /*
     * 初始化事件统计，会话层面
     */
    public void initSession(String page)
    {
		pageName = page;

    	SendObject sendObject = new SendObject();
    	sendObject.url=ApiEndpoints.BASE_URL;
    	sendObject.apiName="com_cmall_groupcenter_account_api_ApiTemporaryConfig";
    	pageAction = new EventAction();
    	eventAction = new EventAction();
    	// Each initSession call adds a further listener to the shared timer.
    	SessionTimer.getInstance().addListener(new FlushOnResultCallback(this));

		// The config request carries no json or node list; its response sets the session interval
		// in EventSendCallback.
		send(pageName, sendObject);
    }

	/*
     * 在后台线程中保存事件记录
     */
    public void recordEvent(HashMap<String, Object> params)
	{
		// The map is passed on as is and filled further on the executor thread.
		BackgroundExecutor.execute(new EventRecordTask(this, params));
    }

    /*
     * 在后台线程中发送缓存的事件。
     */
    public void flushCache()
    {
    	BackgroundExecutor.execute(flushTask);
    }
    /*
     * 允许发送时记录发送时间，并在主线程发起请求。
     * 只有返回成功的结果之后才删除数据库中已发送的数据。
     */
    synchronized void send(String pageName, SendObject object)
    {
    	// Created lazily on the first send and bound to the main looper, so EventSendTask runs on
    	// the UI thread.
    	if (handler == null)
    		handler = new Handler(Looper.getMainLooper());

    	// When canSend refuses, the object is dropped; cached rows stay in SendNodeStore because
    	// only a successful callback deletes them.
    	if (Base64Util.canSend(context))
    	{
    		logSendObject(object);

    		// Recorded before posting; EventSendCallback resets it to 0 once any result arrives.
    		Base64Util.saveLastSendTime(context, System.currentTimeMillis());
    		handler.post(new EventSendTask(this, pageName, object));
    	}
    }

    private void logSendObject(SendObject object)
    {
		String s = object.json;

		if (!TextUtils.isEmpty(s))
		{
	    	// Used for logging only: backslashes, quotes and the outer characters are stripped,
	    	// e.g. {"a":"b"} becomes a:b.
	    	s = object.json.replace("\\", "");
			s = s.replace("\"", "");
			s = s.substring(1, s.length() - 1);
		}

    	Logger.info("触发onEventSender，发送内容:" + s);
    }

	/*
     * 停止定时器
     */
    public void stop()
    {
    	SessionTimer.getInstance().stop();
    }

	final EventAction latestEvent()
	{
		// When the times are equal, pageAction is picked.
		return eventAction.getTime() > pageAction.getTime() ? eventAction : pageAction;
	}

	/*
     * 记录页面路径
     */
	public void trackPage(int eventState, String pageName)
	{
		// Page codes carry a "10" prefix, e.g. page "home" gives "10home".
		String eventCode = String.valueOf(10) + pageName;
    	HashMap<String, Object> params = Base64Util.createParams();

    	switch (eventState)
		{
		case PAGE_START:
			params.put("pagestart", eventCode);
			params.put(EventKeys.EVENT_TYPE, "pagestart");
			break;
		case PAGE_END:
		default:
			// The pageend key makes EventRecordTask update pageAction; pagestart does not.
			params.put("pageend", eventCode);
			params.put(EventKeys.EVENT_TYPE, "pageend");
			break;
		}


    	recordEvent(params);
	}

	/*
     * 记录事件路径
     */
	public void trackEvent(int eventState, String eventCode)
	{
		HashMap<String, Object> params = Base64Util.createParams(eventCode);

		switch (eventState)
		{
		case EVENT_START:
			params.put(EventKeys.EVENT_TYPE, "eventstart");
			break;
		case EVENT_END:
		default:
			params.put(EventKeys.EVENT_TYPE, "eventend");
			break;
		}

    	recordEvent(params);
	}

	/*
     * 记录事件路径和参数
     */
	public void trackEventWithParams(int eventState, String eventCode, Map<String, Object> params)
	{
		HashMap<String, Object> map = Base64Util.createParams(eventCode);
		// Stored even when params is null, unlike trackCustomEventWithParams, which skips null.
		map.put(EventKeys.EVENT_PARAMS, params);

		switch (eventState)
		{
		case EVENT_START:
			map.put(EventKeys.EVENT_TYPE, "eventstart");
			break;
		case EVENT_END:
		default:
			map.put(EventKeys.EVENT_TYPE, "eventend");
			break;
		}

    	recordEvent(map);
	}

	/*
     * 记录自定义事件
     */
	public void trackCustomEvent(String eventName)
	{
		HashMap<String, Object> params = Base64Util.createParams(eventName);

		params.put(EventKeys.EVENT_TYPE, "customevent");
    	recordEvent(params);
	}

	/*
     * 记录带附加参数的自定义事件
     */
	public void trackCustomEventWithParams(String eventName, Map<String, String> params)
	{
		HashMap<String, Object> map = Base64Util.createParams(eventName);
		map.put(EventKeys.EVENT_TYPE, "customevent");

		if (params != null)
			map.put(EventKeys.EVENT_PARAMS, params);

    	recordEvent(map);
	}

	/*
	 * 记录带附加值的自定义事件
     */
	public void trackCustomEventValue(String eventName, String paramField)
	{
		HashMap<String, Object> params = Base64Util.createParams(eventName);

		params.put(EventKeys.EVENT_TYPE, "customevent");

		// Empty or null values are left out.
		if (!TextUtils.isEmpty(paramField))
			params.put(EventKeys.EVENT_PARAMS, paramField);

    	recordEvent(params);
	}

	/*
     * 添加自定义参数
     */
    public void putCustomParam(String k, String v)
    {
    	// Created on first use; SendCacheTask encodes this map into every cache upload.
    	if (customParams == null)
    		customParams = new HashMap<String, Object>();

    	customParams.put(k, v);
    }
    /*
     * 删除自定义参数
     */
    public void removeCustomParam(String k)
    {
    	if (customParams != null && customParams.containsKey(k))
    		customParams.remove(k);
    }
}
