/*
 * Posts PayOrderRequest events under the COUPON_MANAGER key on the EventBus singleton and reads
 * the screen that was started from the sending activity's shadow. The my-coupons action is posted
 * twice: before any login it leads to LoginWebViewActivity, and after a login with a user token is
 * saved in PrefsStore it leads to MyCouponActivity. The use-coupon action needs no login.
 */
package coupon.router;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.MyCouponActivity;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.UseCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import event.EventBus;
import pay.PayOrderRequest;
import routing.RoutedIntent;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** COUPON_MANAGER opens my coupons (login first) and the coupon picker. */
public class CouponEventHandlerTest extends AppTestCase {

	private static Intent post(Activity from, String action) {
		PayOrderRequest request = new PayOrderRequest("COUPON_MANAGER", action, from, null);
		// Each request carries an order: a RoutedIntent wrapping an empty Intent with a null key.
		request.setOrder(new RoutedIntent("test", new Intent(), null));
		EventBus.getInstance().post("COUPON_MANAGER", request);
		// The shadow is read as soon as post returns, so the handler must start the activity
		// during post, on this thread.
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void myCouponsNeedALogin() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(LoginWebViewActivity.class.getName(), post(from, "TO_MY_COUPON").getComponent().getClassName());
		Login login = new Login();
		login.setUser_token("t1");
		PrefsStore.saveLogin(from, login);
		assertEquals(MyCouponActivity.class.getName(), post(from, "TO_MY_COUPON").getComponent().getClassName());
	}

	@Test
	public void useCouponOpensThePicker() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(UseCouponActivity.class.getName(), post(from, "TO_USE_COUPON_FOR_RESULT").getComponent().getClassName());
	}
}
