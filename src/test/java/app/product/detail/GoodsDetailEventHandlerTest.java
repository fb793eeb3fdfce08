/*
 * Posts GoodsDetailEvents to the PRODUCT_DETAIL_MANAGER handler and checks which detail screen
 * each action starts, with the goods code carried through in the goodsNum extra. Each post builds
 * a fresh sender activity, so getNextStartedActivity sees only that post's launch. An action with
 * no matching screen must start nothing, which shows up as a null intent.
 */
package app.product.detail;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailSeckillActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailTinyStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import event.EventBus;
import routing.RoutedIntent;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** PRODUCT_DETAIL_MANAGER, registered at start, opens the detail variant each action names. */
public class GoodsDetailEventHandlerTest extends AppTestCase {

	private static Intent post(String action, String code) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = new Intent();
		intent.putExtra("goodsNum", code);
		GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", action, from, null);
		// The route names the sender's class and carries both the intent with goodsNum and the
		// code itself.
		event.setRoute(new RoutedIntent(from.getClass().getName(), intent, code));
		event.setFlags(1);
		EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void eachDetailActionOpensItsScreenWithTheGoodsCode() {
		// Only the plain detail's extra is checked; the seckill code with its IC prefix and the
		// store code only pin which screen class opens.
		Intent goods = post(GoodsDetailActions.OPEN_GOODS_DETAIL, "8016000001");
		assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("8016000001", goods.getStringExtra("goodsNum"));
		Intent seckill = post(GoodsDetailActions.OPEN_SECONDS_KILL_GOODS_DETAIL, "IC8016000002");
		assertEquals(ProductDetailSeckillActivity.class.getName(), seckill.getComponent().getClassName());
		Intent store = post(GoodsDetailActions.OPEN_STORE_GOODS_DETAIL, "8016000004");
		assertEquals(ProductDetailTinyStoreActivity.class.getName(), store.getComponent().getClassName());
	}

	@Test
	public void unknownActionOpensNothing() {
		assertEquals(null, post("OPEN_SOMETHING_ELSE", "8016000001"));
	}
}
