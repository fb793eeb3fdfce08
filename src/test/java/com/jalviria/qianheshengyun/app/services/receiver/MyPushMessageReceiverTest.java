/*
 * Checks MyPushMessageReceiver. onBind stores the channel id in PrefsStore under "channelId".
 * onMessage posts one notification whose intent opens MsgPushActivity with the message's ctype and
 * ckey. A message that lacks any of ctitle, cmsg, ctype or ckey, or is an empty string, posts
 * nothing.
 */
package com.jalviria.qianheshengyun.app.services.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.module.msg.ui.activity.MsgPushActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push receiver keeps the channel on bind and turns a message into a notification for the message screen. */
public class MyPushMessageReceiverTest extends AppTestCase {

	@Test
	public void bindStoresTheChannelAndAMessageBecomesANotification() {
		Context app = RuntimeEnvironment.getApplication();
		MyPushMessageReceiver receiver = new MyPushMessageReceiver();
		// Of the bind arguments, only the channel, "channel9", is checked afterwards.
		receiver.onBind(app, 0, "app1", "user7", "channel9", "r1");
		assertEquals("channel9", PrefsStore.getStoredValue("channelId", app));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The message is a JSON string with all four keys, which is the case that produces a
		// notification.
		receiver.onMessage(app, "{\"ctitle\":\"新品\",\"cmsg\":\"今晚开抢\",\"ctype\":\"1001\",\"ckey\":\"8016000001\"}", null);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(MsgPushActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1001", open.getStringExtra("ctype"));
		assertEquals("8016000001", open.getStringExtra("ckey"));

		// a message without all four keys posts nothing
		receiver.onMessage(app, "{\"ctitle\":\"新品\",\"cmsg\":\"今晚开抢\"}", null);
		receiver.onMessage(app, "", null);
		// The count stays at 1, so neither the incomplete message nor the empty string added a
		// notification.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}
}
