/*
 * Checks KEFU_MANAGER events posted through EventBus. It covers opening the chat for a logged-in
 * user, for a user whose chat account must first be fetched, and for a logged-out user who goes
 * through the login page first. It also covers chat login and logout events. Each test clears
 * IntentBus's pending routes, turns off KefuEventHandler.forceLogin, and builds a plain activity
 * that the handler starts screens from. loginAs saves the login that the login form returns, and
 * post wraps an intent in a PayOrderInfo with a RoutedIntent.
 */
package app.kefu;

import android.app.Activity;
import android.content.Intent;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.DefaultMessage;
import com.jalviria.qianheshengyun.app.entity.response.LoginResponseEntity;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivityTest;
import com.jalviria.qianheshengyun.app.module.kefu.ui.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.utils.JsonUtil;
import event.EventBus;
import pay.PayOrderInfo;
import routing.IntentBus;
import routing.RoutedIntent;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** KEFU_MANAGER opens the agent chat (login first), sends the consult card; chat login and logout. */
public class KefuEventHandlerTest extends AppTestCase {

	private Activity from;

	@Before
	public void page() {
		// Clearing pending routes keeps an intent left waiting behind a login in an earlier test
		// from opening in this one.
		IntentBus.getInstance().clearPending();
		KefuEventHandler.forceLogin = false;
		from = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void loginAs(String account, String password) throws Exception {
		PrefsStore.saveLogin(from, JsonUtil.fromJson(LoginWebViewActivityTest.submitLoginForm(account, password),
				LoginResponseEntity.class).getObj());
	}

	private void post(String action, Intent intent) {
		PayOrderInfo info = new PayOrderInfo("KEFU_MANAGER", action, from, null);
		// a new source tag each time: IntentBus drops a repeat of the same route within a double-click
		info.setOrder(new RoutedIntent("test" + System.nanoTime(), intent, null));
		EventBus.getInstance().post("KEFU_MANAGER", info);
	}

	private static Intent consultAbout(String code, String name) {
		// Builds the product card extra the chat screen sends; only the code and name vary, the
		// price is fixed.
		DefaultMessage card = new DefaultMessage();
		card.messageType = DefaultMessage.MessageType.PRODUCT_DETAIL;
		card.productMessage = card.new ProductMessage();
		card.productMessage.productCode = code;
		card.productMessage.productName = name;
		card.productMessage.productPrice = "299.00";
		Intent intent = new Intent();
		intent.putExtra(DefaultMessage.OBJ_SER, card);
		return intent;
	}

	@Test
	public void loggedInUserGetsTheChatWithTheProductCardSentToTheAgent() throws Exception {
		loginAs("13800001234", "abc123");
		post("OPEN_KEFU_CHAT_PAGE", consultAbout("8016000001", "Rice cooker 3L"));
		// Read without waiting: for this account the chat intent is already queued when post
		// returns.
		Intent chat = shadowOf(from).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertTrue(EMChat.getInstance().isLoggedIn());

		// Creating ChatActivity with that intent sends the card; the last message in the agent's
		// conversation is read back.
		Robolectric.buildActivity(ChatActivity.class, chat).setup();
		List<EMMessage> sent = EMChatManager.getInstance().getConversation("kefu_agent_01");
		EMMessage card = sent.get(sent.size() - 1);
		// The product name travels under msgtype, track, desc in the message's JSON attribute.
		assertEquals("Rice cooker 3L", card.getJSONObjectAttribute("msgtype").getJSONObject("track").getString("desc"));
	}

	@Test
	public void userWithoutChatAccountGetsOneFromTheServerFirst() throws Exception {
		loginAs("13800005678", "staff678");
		post("OPEN_KEFU_CHAT_PAGE", new Intent());
		// Here the start follows a server request on another thread, so the test polls for it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(ChatActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		// The chat account fetched from the server is written into the stored login.
		assertEquals("hx_u2", LoginStore.loadLogin(from).hxUserLoginInfo.hxUserName);
	}

	@Test
	public void loggedOutUserLogsInFirstAndTheChatWaits() throws Exception {
		post("OPEN_KEFU_CHAT_PAGE", new Intent());
		Intent login = shadowOf(from).getNextStartedActivity();
		assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
		LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class, login).setup().get();
		// Submitting the form finishes the login; the waiting chat is then started from the
		// original activity, not from the login page.
		page.notifyOnAndroid(LoginWebViewActivityTest.submitLoginForm("13800001234", "abc123"));
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(ChatActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginAndExitEventsConnectAndDisconnectTheChatClient() {
		PayOrderInfo login = new PayOrderInfo("KEFU_MANAGER", "LOGIN_HX_SERVICE", from, null);
		// orderId and orderNo carry the chat account and password for LOGIN_HX_SERVICE.
		login.orderId = "hx_u1";
		login.orderNo = "hxpw_u1";
		EventBus.getInstance().post("KEFU_MANAGER", login);
		assertTrue(EMChat.getInstance().isLoggedIn());
		EventBus.getInstance().post("KEFU_MANAGER", new PayOrderInfo("KEFU_MANAGER", "EXIT_HX_SERVICE", from, null));
		assertFalse(EMChat.getInstance().isLoggedIn());
	}

	@Test
	public void chatLoginWithAnEmptyAccountIsRefused() {
		PayOrderInfo login = new PayOrderInfo("KEFU_MANAGER", "LOGIN_HX_SERVICE", from, null);
		// An empty account with a password still leaves the client logged out.
		login.orderId = "";
		login.orderNo = "hxpw_u1";
		EventBus.getInstance().post("KEFU_MANAGER", login);
		assertFalse(EMChat.getInstance().isLoggedIn());
	}
}
