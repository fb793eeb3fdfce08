/*
 * Posts LoginEvents to LOGIN_MANAGER through EventBus from a plain activity. OPEN_LOGIN starts the
 * login page for the event's request code. OPEN_LOGIN_AND_WANT_VIEW starts the login page and
 * holds the wanted page back until the form is submitted. An event naming another module starts
 * nothing, even when it is posted on the LOGIN_MANAGER topic.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivityTest;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import event.EventBus;
import routing.IntentBus;
import routing.RoutedIntent;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** LOGIN_MANAGER opens the login page, for a result or with a page waiting behind it. */
public class LoginManagerHandlerTest extends AppTestCase {

	private Activity from;

	@Before
	public void page() {
		// Clearing pending routes keeps a page left waiting by an earlier test from opening after
		// this test's login.
		IntentBus.getInstance().clearPending();
		from = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private LoginEvent event(String module, String action) {
		LoginEvent event = new LoginEvent(module, action, from, null);
		// Each event gets a fresh source tag from nanoTime, so IntentBus never drops it as a
		// repeat of an earlier route.
		event.setLoginBuilder(new RoutedIntent("test" + System.nanoTime(), new Intent(), null));
		return event;
	}

	@Test
	public void openLoginStartsTheLoginPageForAResult() {
		LoginEvent event = event("LOGIN_MANAGER", LoginAction.OPEN_LOGIN);
		event.setRequestCode(7);
		EventBus.getInstance().post("LOGIN_MANAGER", event);
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(LoginWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(7, started.requestCode);
	}

	@Test
	public void wantedPageOpensOnceTheUserHasLoggedIn() throws Exception {
		LoginEvent event = event("LOGIN_MANAGER", LoginAction.OPEN_LOGIN_AND_WANT_VIEW);
		event.setWantViewBuilder(new RoutedIntent("test" + System.nanoTime(), new Intent(from, FeedbackActivity.class), null));
		EventBus.getInstance().post("LOGIN_MANAGER", event);
		Intent login = shadowOf(from).getNextStartedActivity();
		assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
		// The wanted page is not started together with the login page; only the login intent is
		// queued.
		assertNull(shadowOf(from).getNextStartedActivity());

		LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class, login).setup().get();
		page.notifyOnAndroid(LoginWebViewActivityTest.submitLoginForm("13800001234", "abc123"));
		// The wanted page opens only after the login request finishes on another thread, so the
		// test polls for it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eventsForAnotherModuleAreIgnored() {
		// The topic and the event's module differ here; nothing opens, so the handler goes by the
		// module inside the event.
		EventBus.getInstance().post("LOGIN_MANAGER", event("ORDER_MANAGER", LoginAction.OPEN_LOGIN));
		assertNull(shadowOf(from).getNextStartedActivity());
	}
}
