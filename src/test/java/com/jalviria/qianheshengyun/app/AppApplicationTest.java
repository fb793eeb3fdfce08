/*
 * Checks that the application Robolectric builds is AppApplication and that its start-up leaves
 * the expected wiring: eight handlers in the EventBus, each keyed by its manager name, and the
 * navigation and dialog colours taken from the app's resources.
 */
package com.jalviria.qianheshengyun.app;

import com.dalsaza.libs.core.view.navigation.NavigationController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.kefu.KefuEventHandler;
import app.login.LoginManagerHandler;
import app.order.OrderEventHandler;
import app.product.detail.GoodsDetailEventHandler;
import app.wap.WapOpenHandler;
import com.jalviria.qianheshengyun.app.module.pay.OnlinePayEventHandler;
import coupon.router.CouponEventHandler;
import event.EventBus;
import ixnelor.SearchEventHandler;
import testsupport.AppTestCase;
import ui.dialog.CustomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The host creates the manifest's application, whose initModules wires the app up. */
public class AppApplicationTest extends AppTestCase {

	@Test
	public void initModulesRegistersTheEightBusHandlersAndTheColours() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);

		// The handler map is not accessible, so it is read by reflection; renaming the field or
		// changing it to something other than a Map makes this test fail.
		Field field = EventBus.class.getDeclaredField("handlers");
		field.setAccessible(true);
		Map<?, ?> handlers = (Map<?, ?>) field.get(EventBus.getInstance());
		// The exact count catches an extra handler as well as a missing one, which the per-key
		// checks below would not see.
		assertEquals(8, handlers.size());
		assertTrue(handlers.get("PRODUCT_DETAIL_MANAGER") instanceof GoodsDetailEventHandler);
		assertTrue(handlers.get("LOGIN_MANAGER") instanceof LoginManagerHandler);
		assertTrue(handlers.get("ONLINEPAY_MANAGER") instanceof OnlinePayEventHandler);
		assertTrue(handlers.get("ORDER_MANAGER") instanceof OrderEventHandler);
		assertTrue(handlers.get("KEFU_MANAGER") instanceof KefuEventHandler);
		assertTrue(handlers.get("COUPON_MANAGER") instanceof CouponEventHandler);
		assertTrue(handlers.get("WAP_MANAGER") instanceof WapOpenHandler);
		assertTrue(handlers.get("SEARCH_MANAGER") instanceof SearchEventHandler);

		// These compare resource ids, not resolved colour values.
		assertEquals(R.color.white, NavigationController.getInstance().navigationBackgroundColor);
		assertEquals(R.color.color_global_border, NavigationController.getInstance().borderColor);
		assertEquals(R.color.common_color1, CustomDialog.getDefaultStyle().buttonColor);
	}
}
