/*
 * Receives Baidu Frontia push callbacks for the app. onBind stores the userId and channelId
 * preferences and marks the push binding in PushBindPrefs only when errorCode is 0; onUnbind
 * clears that mark on the same condition. onMessage turns each pass-through message into a system
 * notification whose tap opens MsgPushActivity, with the message's ctitle, cmsg, ctype and ckey
 * fields as extras. The tag and arrival callbacks only log, and the click callback also records a
 * StatisticsUtil event.
 */
package com.jalviria.qianheshengyun.app.serviceandreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import logging.Logger;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.BillActivityLauncher;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonParser;
import com.jalviria.qianheshengyun.app.common.util.PushBindPrefs;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.module.MsgPushActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名 MyPushMessageReceiver
 * @描述  百度云推接收
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * Rebuilt on every startPushActivity call; nothing else in this class reads it.
     */
    private Intent pushIntent;

    /**
     * Static, so every receiver instance in the process shares this counter. It starts again at
     * Integer.MIN_VALUE whenever the process restarts.
     */
    private static int notifyId = Integer.MIN_VALUE;

    /**
     * 用户初次使用百度云推的注册操作唯一标识符返回结果的回调函数
     *
     * @param channelId
     *            百度推送的通道标示
     * @param appid
     *            发送消息需要的appId
     * @param userId
     *            设备标识符
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {

        Logger.info(TAG, "onBind  userId:  " + userId);
        Logger.info(TAG, "onBind  channelId:  " + channelId);

        // Both ids are saved whatever errorCode is; only the bound flag depends on success.
        DialogUtil.savePreference("userId", userId, context);

        DialogUtil.savePreference("channelId", channelId, context);
        if (0 == errorCode) {
            PushBindPrefs.setBound(context, true);
        }
    }

    /**
     * 接收透传消息的回调函数
     *
     * @param message
     *            百度推送过来的消息
     * @param customContentString
     *            百度推送过来的json数据
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {

        Logger.info(TAG, "onMessage  message:  " + message);
        Logger.info(TAG, "onMessage   customContentString:  " + customContentString);

        // The message body, not customContentString, is what gets parsed as the notification's
        // JSON.
        showPushNotification(context, message);

    }

    /**
     *
     * 通知消息被点击后的回调
     *
     * @param context
     * @param title
     *            百度控制台填入的标题
     * @param description
     *            智能推送的消息内容
     * @param customContentString
     *            百度推送过来的json数据
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description,
            String customContentString) {
        // Records a statistics event before logging the click.
        StatisticsUtil.onEvent(context, "1384");
        Logger.info(TAG, "onNotificationClicked    title:  " + title);
        Logger.info(TAG, "onNotificationClicked    description:  " + description);
        Logger.info(TAG, "onNotificationClicked   customContentString:  " + customContentString);

    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功的TAGS列表
     * @param failTags
     *            失败的TAGS列表
     * @param requestId
     *            本次请求的ID标识
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {

        Logger.info(TAG, "onSetTags    errorCode:  " + errorCode);
        // Only logs; the sizes are read directly from both lists.
        Logger.info(TAG, "onSetTags    sucessTags.size():  " + sucessTags.size());
        Logger.info(TAG, "onSetTags   failTags.size():  " + failTags.size());
        Logger.info(TAG, "onSetTags   requestId:  " + requestId);

    }

    /**
     * delTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码
     * @param sucessTags
     *            成功的TAGS列表
     * @param failTags
     *            失败的TAGS列表
     * @param requestId
     *            本次请求的ID标识
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
            String requestId) {

        Logger.info(TAG, "onDelTags    errorCode:  " + errorCode);
        Logger.info(TAG, "onDelTags    sucessTags.size():  " + sucessTags.size());
        Logger.info(TAG, "onDelTags   failTags.size():  " + failTags.size());
        Logger.info(TAG, "onDelTags   requestId:  " + requestId);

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
     *            本次请求的ID标识
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {

        Logger.info(TAG, "onListTags    errorCode:  " + errorCode);
        Logger.info(TAG, "onListTags    tags.size():  " + tags.size());
        Logger.info(TAG, "onDelTags   requestId:  " + requestId);

    }

    /**
     * 解绑定的回调函数
     *
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {

        Logger.info(TAG, "onUnbind   errorCode  " + errorCode);
        Logger.info(TAG, "onUnbind   requestId:  " + requestId);

        if (0 == errorCode) {
            PushBindPrefs.setBound(context, false);
        }

    }

    /**
     * Reads ctype and ckey from the pushed JSON. It then launches MsgPushActivity through
     * BillActivityLauncher with them as dalsaza_push_key and dalsaza_push_value.
     */
    private void startPushActivity(Context context, String descriptionMsg, String dalsazaPushData) {
        String key = JsonParser.getString(dalsazaPushData, "ctype");
        String id = JsonParser.getString(dalsazaPushData, "ckey");

        if (null != key && !"".equals(key.trim())) {
            Integer.parseInt(key);
        }

        if (TextUtils.isEmpty(id)) {

        }
        pushIntent = new Intent(context.getApplicationContext(), MsgPushActivity.class);

        // If key is null or blank, parseInt throws here and the catch swallows it. Neither the key
        // extra nor the description extra is set, yet dalsaza_push_value is still added and the
        // activity is still launched.
        try {
            pushIntent.putExtra("dalsaza_push_key", Integer.parseInt(key));
            pushIntent.putExtra("dalsaza_push_descriptionMsg", descriptionMsg);
        } catch (Exception e) {
        }

        pushIntent.putExtra("dalsaza_push_value", id);
        BillActivityLauncher.launch(context, pushIntent);
    }

    /**
     * 通知到达的回调
     *
     * @param context
     * @param title
     * @param description
     * @param customContentString
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        Logger.info(TAG, "onNotificationArrived   arg1  " + title);
        Logger.info(TAG, "onNotificationArrived   arg2:  " + description);
        Logger.info(TAG, "onNotificationArrived   arg3:  " + customContentString);

    }

    /**
     * Does nothing for a null or empty string. If any of ctitle, cmsg, ctype or ckey is missing,
     * getString throws JSONException, the stack trace is printed and no notification is posted.
     */
    public void showPushNotification(Context context, String customContentString) {
        try {
            if (!TextUtils.isEmpty(customContentString)) {
                JSONObject customJson = new JSONObject(customContentString);
                String ctitle = customJson.getString("ctitle");
                String cmsg = customJson.getString("cmsg");
                String ctype = customJson.getString("ctype");
                String ckey =  customJson.getString("ckey");

                // cmsg serves as both the ticker text and the notification body.
                Notification mNotifyBuilder = new Notification(R.drawable.launcher,
                        cmsg, System.currentTimeMillis());
                Intent resultintent = new Intent(context, MsgPushActivity.class);
                resultintent.putExtra("ctitle", ctitle);
                resultintent.putExtra("cmsg", cmsg);
                resultintent.putExtra("ctype", ctype);
                resultintent.putExtra("ckey", ckey);
                // notifyId is both the request code and the notification id. Each message
                // therefore gets its own PendingIntent and a separate notification, unlike the
                // fixed id AlarmClockService uses.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context, notifyId, resultintent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                mNotifyBuilder.setLatestEventInfo(context, ctitle,
                        cmsg, pendingIntent);
                resultintent.setAction("android.intent.action.MAIN");
                resultintent.addCategory("android.intent.category.LAUNCHER");
                mNotifyBuilder.flags = Notification.FLAG_AUTO_CANCEL;
                NotificationManager mNotifyMgr = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyBuilder.defaults |= Notification.DEFAULT_SOUND;
                mNotifyBuilder.vibrate = null;

                mNotifyMgr.notify(notifyId, mNotifyBuilder);
                // Incremented only after a successful post. For example, the first message uses
                // Integer.MIN_VALUE and the next uses Integer.MIN_VALUE + 1.
                notifyId ++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the id the next notification will use, whether or not this call posted one.
        Logger.info(TAG, "i=" + notifyId);

    }


}
