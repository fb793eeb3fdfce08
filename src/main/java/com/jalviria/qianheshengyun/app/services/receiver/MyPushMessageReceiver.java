/*
 * Receives callbacks from the Baidu push service. Binding stores the returned user and channel
 * ids, and PushInitializer records the bound state only when a bind or unbind succeeds. A
 * pass-through message is parsed as JSON into a system notification whose tap opens
 * MsgPushActivity with the four message fields as extras. The static counter gives each posted
 * notification its own id and PendingIntent request code. The remaining callbacks log their
 * arguments, and the notification-click callback also sends an analytics event.
 */
package com.jalviria.qianheshengyun.app.services.receiver;

import app.utils.JsonUtil;
import app.utils.Logger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import app.launcher.IntentLauncher;
import com.jalviria.qianheshengyun.app.common.utils.PushInitializer;
import com.jalviria.qianheshengyun.app.module.msg.ui.activity.MsgPushActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。onBind处理startWork返回值；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
	/**
	 * The counter is static, so it persists across receiver instances for the life of the process.
	 * It rises by one after each posted notification.
	 */
	private static int notificationId = Integer.MIN_VALUE;
	private Intent lastIntent;
	
	/**
	 * 绑定请求的结果回调。保存user id和channel id，绑定成功时记录绑定状态。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		Logger.logInfo(TAG, "onBind  userId:  " + userId);
		Logger.logInfo(TAG, "onBind  channelId:  " + channelId);
		// Both ids are saved whatever errorCode is. Only a zero errorCode marks the binding as
		// done.
		PrefsStore.storeValue("userId", userId, context);
		PrefsStore.storeValue("channelId", channelId, context);
        if(errorCode == 0){
        	PushInitializer.setBound(context, true);
        }
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		Logger.logInfo(TAG, "onMessage  message:  " + message);
		Logger.logInfo(TAG, "onMessage   customContentString:  "
				+ customContentString);
		// Only the message body drives the notification. The custom content is logged and not
		// used.
		showNotification(context, message);
	}

	/**
	 * 解析json格式的透传消息并显示通知，点击通知打开MsgPushActivity。
	 */
	public void showNotification(Context context, String message) {

		try {
			// A null or empty message skips parsing and posting, and only the final log line runs.
			if (!TextUtils.isEmpty(message)) {
				JSONObject jsonObject = new JSONObject(message);
				// getString throws JSONException when any of the four keys is missing. The catch
				// below then runs, nothing is posted and the counter is not advanced.
				String ctitle = jsonObject.getString("ctitle");
				String cmsg = jsonObject.getString("cmsg");
				String ctype = jsonObject.getString("ctype");
				String ckey = jsonObject.getString("ckey");
			
				Notification notification = new Notification(R.drawable.launcher,
						cmsg, System.currentTimeMillis());
				Intent i = new Intent(context, MsgPushActivity.class);
				i.putExtra("ctitle", ctitle);
				i.putExtra("cmsg", cmsg);
				i.putExtra("ctype", ctype);
				i.putExtra("ckey", ckey);
				
				// The counter is also the PendingIntent request code. Since each notification gets
				// a distinct code, FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
				// notification with a later one.
				notification.setLatestEventInfo(context, ctitle, cmsg,
						PendingIntent.getActivity(context, notificationId, i,
								PendingIntent.FLAG_UPDATE_CURRENT));
				i.setAction(android.content.Intent.ACTION_MAIN);
				i.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
				// The assignment replaces any existing flags, leaving only auto-cancel, so the
				// notification is removed when the user taps it.
				notification.flags = notification.FLAG_AUTO_CANCEL;
				NotificationManager nm = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
				// The default sound is ORed into defaults, so any defaults already set are kept.
				notification.defaults |= Notification.DEFAULT_SOUND;// 使用系统默认通知声音
				
                // With no vibration pattern set, the default sound is the only alert added.
                notification.vibrate = null;
				// 调用系统通知服务发出通知
				nm.notify(notificationId, notification);
				// The counter advances after notify, so the next message gets a new id. Example:
				// the first notification uses Integer.MIN_VALUE and the second uses
				// Integer.MIN_VALUE + 1.
				notificationId++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This line runs even when nothing was posted, and it logs the id the next notification
		// will use.
		Logger.logInfo(TAG, "i=" + notificationId);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		// The tap is recorded for analytics only. No screen is opened from this callback.
		AnalyticsUtil.onEvent(context, "1384");
		Logger.logInfo(TAG, "onNotificationClicked    title:  " + title);
		Logger.logInfo(TAG, "onNotificationClicked    description:  "
				+ description);
		Logger.logInfo(TAG, "onNotificationClicked   customContentString:  "
				+ customContentString);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {

		Logger.logInfo(TAG, "onSetTags    errorCode:  " + errorCode);
		Logger.logInfo(TAG, "onSetTags    sucessTags.size():  "
				+ sucessTags.size());
		Logger.logInfo(TAG, "onSetTags   failTags.size():  " + failTags.size());
		Logger.logInfo(TAG, "onSetTags   requestId:  " + requestId);

	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {

		Logger.logInfo(TAG, "onDelTags    errorCode:  " + errorCode);
		Logger.logInfo(TAG, "onDelTags    sucessTags.size():  "
				+ sucessTags.size());
		Logger.logInfo(TAG, "onDelTags   failTags.size():  " + failTags.size());
		Logger.logInfo(TAG, "onDelTags   requestId:  " + requestId);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {

		Logger.logInfo(TAG, "onListTags    errorCode:  " + errorCode);
		Logger.logInfo(TAG, "onListTags    tags.size():  " + tags.size());
		Logger.logInfo(TAG, "onDelTags   requestId:  " + requestId);

	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		Logger.logInfo(TAG, "onUnbind   errorCode  " + errorCode);
		Logger.logInfo(TAG, "onUnbind   requestId:  " + requestId);
		// The bound flag is cleared only when unbinding succeeds, so a failed stopWork leaves it
		// set.
		if (errorCode == 0) {
			PushInitializer.setBound(context, false);
		}
	}
	
	private void launchPushActivity(Context context,
			String description, String customContentString) {
		// Both values are read from the custom content JSON: ctype becomes the numeric key and
		// ckey the destination value.
		String key = JsonUtil.getStatusCode(customContentString, "ctype");
		String dest = JsonUtil.getStatusCode(customContentString,
				"ckey");
		int keyEnum = -1;
		if(key != null && !"".equals(key.trim())){
			keyEnum = Integer.parseInt(key);
		}
		
		// The application context is used so the intent does not depend on the receiver's
		// short-lived context.
		lastIntent = new Intent(context.getApplicationContext(), MsgPushActivity.class);
		// When the key is null or blank, parseInt throws here and the catch skips both extras. The
		// value extra is still added and the activity is still launched.
		try {
			lastIntent.putExtra("dalsaza_push_key", Integer.parseInt(key));
			lastIntent.putExtra("dalsaza_push_descriptionMsg", description);
		} catch (Exception e) {
		}
		lastIntent.putExtra("dalsaza_push_value", dest);
		// Starting the activity is handed to IntentLauncher rather than done directly here.
		IntentLauncher.launch(context, lastIntent);
	}

	@Override
	public void onNotificationArrived(Context arg0, String arg1, String arg2,
			String arg3) {
		// Arrival is only logged. The notification itself is shown by the push service, not by
		// this receiver.
		Logger.logInfo(TAG, "onNotificationArrived   arg1  "+arg1);
		Logger.logInfo(TAG, "onNotificationArrived   arg2:  "+arg2);
		Logger.logInfo(TAG, "onNotificationArrived   arg3:  "+arg3);
	}
	
	
	
}
