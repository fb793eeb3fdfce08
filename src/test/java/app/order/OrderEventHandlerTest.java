/*
 * Checks that an ORDER_MANAGER event posted on the EventBus starts the order list at once when a
 * login with a user token is saved, and starts the login page when none is saved. Both tests build
 * a plain Robolectric activity as the sender and read back the next activity that sender started.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import event.EventBus;
import pay.PayCallbackTask;
import routing.RoutedIntent;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ORDER_MANAGER opens the order list, after login when nobody is logged in. */
public class OrderEventHandlerTest extends AppTestCase {

	private static Intent postOrderList(Activity from) {
		Intent intent = new Intent();
		intent.putExtra("jumpId", "0");
		// The task carries the sender activity as its context, and the RoutedIntent set on it
		// holds the jumpId extra that must reach the started screen unchanged.
		PayCallbackTask task = new PayCallbackTask("ORDER_MANAGER", "ORDERMANAGER_ORDEREVENT_ORDERMODULE", from, null);
		task.setOrder(new RoutedIntent("test", intent, null));
		EventBus.getInstance().post("ORDER_MANAGER", task);
		// Returns null when the handler started nothing from this sender.
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void loggedInUserGoesStraightToTheOrderList() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Login login = new Login();
		login.setUser_token("t1");
		PrefsStore.saveLogin(from, login);
		Intent started = postOrderList(from);
		assertEquals(MyOrderActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("0", started.getStringExtra("jumpId"));
	}

	@Test
	public void loggedOutUserIsSentToLoginFirst() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Intent started = postOrderList(from);
		assertEquals(LoginWebViewActivity.class.getName(), started.getComponent().getClassName());
	}
}
