package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderConfirmActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.ShopTrolleyActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMShareService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.cart.ShopCartManager;
import shop.trolley.TrolleyDao;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail with its SKU popup, cart, buy now, collect, share and cart icon, and the rules they rest on. */
public class ProductDetailActivityTest extends AppTestCase {

	static void login() {
		Login login = new Login();
		login.setUser_token("tok-u1");
		login.setMem_code("MI150100000001");
		PrefsStore.saveLogin(RuntimeEnvironment.getApplication(), login);
	}

	/** Opens the screen for a goods code and runs it past the loading animation until detail and SKU have arrived. */
	static <T extends ProductDetailActivity> T open(Class<T> type, String code) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("goodsNum", code);
		T detail = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return detail;
	}

	static <T extends ProductDetailActivity> T loaded(Class<T> type, String code) throws Exception {
		T detail = open(type, code);
		waitFor(() -> detail.skuDate != null);
		return detail;
	}

	/** Toasts are posted from a worker thread, so they show a little later. */
	static void toast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Whether account u1 of the stand-in has the goods among its collections. */
	static boolean collected(String code) {
		JsonObject user = standIn.getState().getAsJsonArray("users").get(0).getAsJsonObject();
		return user.getAsJsonArray("collections").contains(new JsonPrimitive(code));
	}

	@Test
	public void goodsDetailLoadsAndPutsTheChosenSkuInTheCart() throws Exception {
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000001");
		assertEquals("Rice cooker 3L", detail.mGoods.getProductName());
		View header = detail.mAdapter.getView(0, null, new android.widget.ListView(detail));
		assertEquals("月销 120 件", ((TextView) header.findViewById(R.id.tv_product_monthsalecount)).getText().toString());
		assertTrue(detail.findViewById(R.id.iv_share).isEnabled());
		assertTrue(detail.findViewById(R.id.btn_putincar).isEnabled());

		detail.findViewById(R.id.btn_putincar).performClick();
		detail.onCartClick(new View(detail));
		boolean inCart = false;
		for (SkuGoodsInfoEntity item : ShopCartManager.getInstance().getCartItems()) {
			inCart |= "8016000001-1".equals(item.getSku_code());
		}
		assertTrue(inCart);
		// the stored line reads back: a change of its choice is written to it
		ShopCartManager.getInstance().setSkuChooseFlag("8016000001-1", "0");
		TrolleyDao stored = new TrolleyDao(detail);
		waitFor(() -> stored.queryBySkuCode("8016000001-1") != null && "0".equals(stored.queryBySkuCode("8016000001-1").getChooseFlag()));
		ShadowActivity shadow = shadowOf(detail);
		assertEquals(100, shadow.getResultCode());
		assertEquals(299, shadow.getResultIntent().getIntExtra(ProductDetailActivity.ADD_CAR_PRODUCT, 0));
	}

	@Test
	public void theChosenSkusActivityGoesWithItIntoTheCart() throws Exception {
		for (JsonElement goods : standIn.getState().getAsJsonArray("goods")) {
			if ("8016000001".equals(goods.getAsJsonObject().get("code").getAsString())) {
				goods.getAsJsonObject().add("activityInfo", JsonParser.parseString(
						"[{\"activityName\":\"Full 200 minus 20\",\"remark\":\"Till Sunday\"}]"));
			}
		}
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000001");
		detail.findViewById(R.id.btn_putincar).performClick();
		detail.onCartClick(new View(detail));
		SkuGoodsInfoEntity added = ShopCartManager.getInstance().getCartItems().get(0);
		assertEquals("8016000001-1", added.getSku_code());
		assertEquals("Full 200 minus 20", added.getActivitys().get(0).getActivity_name());
	}

	@Test
	public void buyNowOpensOrderConfirmWithTheChosenSku() throws Exception {
		login();
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000001");
		detail.findViewById(R.id.btn_buy).performClick();
		detail.onBuyClick(new View(detail));
		Intent confirm = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals(5L, confirm.getLongExtra("MaxBuy", 0));
		assertEquals(299.0, confirm.getDoubleExtra("total_price", 0), 0.001);
	}

	@Test
	public void buyingBeyondTheLimitIsRefused() throws Exception {
		login();
		// the user may buy no more of this goods
		standIn.getState().addProperty("goodsMaxBuy", 0);
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000001");
		detail.findViewById(R.id.btn_buy).performClick();
		detail.onBuyClick(new View(detail));
		toast("已达到购买上限!");
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void collectAndUncollectNeedLoginAndChangeTheUsersCollection() throws Exception {
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000002");
		detail.onCollectGoodsClick(0);
		ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(LoginWebViewActivity.class.getName(), login.intent.getComponent().getClassName());

		login();
		detail.onCollectGoodsClick(0);
		waitFor(() -> !detail.isCollectting);
		assertTrue(collected("8016000002"));
		toast(detail.getString(R.string.collect_success));
		detail.onCollectGoodsClick(1);
		waitFor(() -> !detail.isCollectting);
		assertFalse(collected("8016000002"));
		toast(detail.getString(R.string.collect_cancel));
	}

	@Test
	public void shareDialogOpensAndBackClosesItAndTheCartIconOpensTheCart() throws Exception {
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000001");
		detail.findViewById(R.id.iv_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// the goods' picture, link and name go to the share SDK stand-in, which finds no WeChat to share to
		share.findViewById(R.id.btn_weixin).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		toast(detail.getString(R.string.share_failed));
		List<UMShareService.Shared> shared = UMShareService.getShared();
		UMShareService.Shared last = shared.get(shared.size() - 1);
		assertEquals(SHARE_MEDIA.WEIXIN, last.platform);
		assertEquals(detail.mGoods.getMainpicUrl().getPicNewUrl(), last.image.toUrl());
		assertEquals("http://www.share.example/s/p/8016000001", last.link);
		assertEquals("Rice cooker 3L", last.text);
		detail.findViewById(R.id.iv_share).performClick();
		assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		detail.findViewById(R.id.iv_shopcar).performClick();
		assertEquals(ShopTrolleyActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pictureOpensTheFullScreenViewerAndKefuAsksALoggedOutUserToLogIn() throws Exception {
		ProductDetailActivity detail = loaded(ProductDetailActivity.class, "8016000001");
		View page = (View) detail.autoPlayViewPager.getAdapter().instantiateItem(detail.autoPlayViewPager, 0);
		page.performClick();
		assertTrue(detail.fullScreeViewPager.isShowingBigImage());
		// the viewer opens on the next frame, before a user can press back
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(detail.fullScreeViewPager.isShowingBigImage());

		detail.findViewById(R.id.kefu).performClick();
		assertEquals(LoginWebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soldOutOffShelfAndUnknownGoodsCannotBeBought() throws Exception {
		ProductDetailActivity soldOut = loaded(ProductDetailActivity.class, "8016000006");
		assertEquals(soldOut.getString(R.string.goodsnostock), ((TextView) soldOut.findViewById(R.id.tv_head_downsale)).getText().toString());
		assertFalse(soldOut.findViewById(R.id.btn_buy).isEnabled());

		ProductDetailActivity offShelf = loaded(ProductDetailActivity.class, "8016000003");
		assertEquals(offShelf.getString(R.string.goodsdownsale), ((TextView) offShelf.findViewById(R.id.tv_head_downsale)).getText().toString());
		assertFalse(offShelf.findViewById(R.id.btn_buy).isEnabled());
		assertFalse(offShelf.findViewById(R.id.btn_putincar).isEnabled());

		ProductDetailActivity unknown = open(ProductDetailActivity.class, "9999");
		waitFor(() -> unknown.findViewById(R.id.in_goodsdetail_nonte).getVisibility() == View.VISIBLE);
		toast("no goods 9999");
		unknown.findViewById(R.id.btn_buy).performClick();
		assertEquals(null, unknown.mPopView);
	}
}
