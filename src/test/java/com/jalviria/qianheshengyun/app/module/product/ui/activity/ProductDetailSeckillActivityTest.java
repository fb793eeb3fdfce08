/*
 * Checks that ProductDetailSeckillActivity, loaded through ProductDetailActivityTest.loaded with a
 * seckill goods code, takes its price from the seckill SKU info. It also checks that btn_seckill
 * is the only purchase button shown, with cart and buy hidden, and that clicking it builds the
 * popup view.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;

import org.junit.Test;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seckill detail shows only the seckill button, priced and counted down from the seckill SKU info. */
public class ProductDetailSeckillActivityTest extends AppTestCase {

	@Test
	public void seckillGoodsShowTheSeckillButtonWithItsPrice() throws Exception {
		ProductDetailSeckillActivity detail = ProductDetailActivityTest.loaded(ProductDetailSeckillActivity.class, "IC8016000002");
		assertEquals("Electric kettle", detail.mGoods.getProductName());
		// The 59.00 comes from skuDate, which loaded waited for.
		assertEquals("59.00", detail.skuDate.getSellPrice());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_seckill).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_putincar).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_buy).getVisibility());
		// whatever the button asks for, the seckill popup (type 3) opens
		detail.findViewById(R.id.btn_seckill).performClick();
		assertTrue(detail.mPopView != null);
	}
}
