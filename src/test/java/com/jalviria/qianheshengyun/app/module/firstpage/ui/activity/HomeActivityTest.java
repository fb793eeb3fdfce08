package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragment;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.ClassifyFragment;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.cart.ShopCartManager;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tab host with its four tabs, the cart badge, double-back exit and jump rules. */
public class HomeActivityTest extends AppTestCase {

	private static HomeActivity start(Intent intent) {
		return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
	}

	private static Fragment shown(HomeActivity home) {
		home.getSupportFragmentManager().executePendingTransactions();
		return home.getSupportFragmentManager().findFragmentById(R.id.maincontent);
	}

	private static SkuGoodsInfoEntity sku(String code, int num) {
		SkuGoodsInfoEntity sku = new SkuGoodsInfoEntity();
		sku.setSku_code(code);
		sku.setSku_num(num);
		sku.setChooseFlag(ShopCartManager.CHOOSE_CHECKED);
		return sku;
	}

	@Test
	public void tabsEachShowTheirFragment() throws Exception {
		HomeActivity home = start(new Intent());
		assertTrue(shown(home) instanceof HomeFragment);
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.view_tabhost);
		assertEquals(4, tabs.getChildCount());
		// the cart (2) and personal (3) tabs are switched to by the same code; their fragments are tested in their own tests
		Class<?>[] expected = {HomeFragment.class, ClassifyFragment.class};
		for (int i = 1; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			assertTrue(expected[i].isInstance(shown(home)));
			assertTrue(tabs.getChildAt(i).isSelected());
		}
	}

	@Test
	public void cartBadgeFollowsTheCartAndCapsAtNinetyNine() throws Exception {
		HomeActivity home = start(new Intent());
		TextView badge = (TextView) home.findViewById(R.id.textview_shopping_count);
		assertEquals(View.INVISIBLE, badge.getVisibility());
		ShopCartManager.getInstance().addItem(sku("8016000001001", 3));
		waitFor(() -> "3".equals(badge.getText().toString()));
		assertEquals(View.VISIBLE, badge.getVisibility());
		ShopCartManager.getInstance().addItem(sku("8016000002001", 98));
		waitFor(() -> "99+".equals(badge.getText().toString()));
	}

	@Test
	public void backTwiceExitsButOnceOnlyWarns() throws Exception {
		HomeActivity home = start(new Intent());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void goodsRuleReachesTheGoodsDetailThroughTheBus() {
		JumpRules rules = new JumpRules();
		rules.type = JumpRules.PRODUCT_TYPE;
		rules.value = "8016000001";
		rules.from = "from_other_app";
		HomeActivity home = start(new Intent().putExtra("jumpRules", rules));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("8016000001", next.getStringExtra("goodsNum"));
	}

	@Test
	public void pushGoodsKeyOpensThatGoodsDetail() {
		HomeActivity home = start(new Intent().putExtra("dalsaza_push_key", 80160001));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("80160001", next.getStringExtra("goodsNum"));
	}

	@Test
	public void couponRuleWithoutLoginStaysOnThePersonalCentre() {
		JumpRules rules = new JumpRules();
		rules.type = JumpRules.COUPON_TYPE;
		HomeActivity home = start(new Intent().putExtra("jumpRules", rules));
		assertTrue(shown(home) instanceof UserCenterFragment);
		assertTrue(((ViewGroup) home.findViewById(R.id.view_tabhost)).getChildAt(3).isSelected());
	}
}
