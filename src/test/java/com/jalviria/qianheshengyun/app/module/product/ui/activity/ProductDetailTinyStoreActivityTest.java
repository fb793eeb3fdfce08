/*
 * Runs ProductDetailTinyStoreActivity through the helpers of ProductDetailActivityTest. A
 * logged-in user opens a store goods and sees its name and freight, with the cart, share and kefu
 * controls hidden. Buying then goes through StoreOrderConfirmActivity instead of the ordinary
 * order confirm. A code the store does not carry never gets SKU data, so that test uses open
 * rather than loaded and waits for the no-data view and the server's toast.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.StoreOrderConfirmActivity;

import org.junit.Test;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** The tiny-store detail loads over the store paths (encrypted input), hides cart, share and kefu, and buys through the store order. */
public class ProductDetailTinyStoreActivityTest extends AppTestCase {

	@Test
	public void storeGoodsLoadAndBuyThroughTheStoreOrder() throws Exception {
		ProductDetailActivityTest.login();
		ProductDetailTinyStoreActivity detail = ProductDetailActivityTest.loaded(ProductDetailTinyStoreActivity.class, "8016000005");
		assertEquals("Acacia honey", detail.mGoods.getProductName());
		assertEquals("10.00", detail.mGoods.getFreight());
		assertEquals(View.GONE, detail.findViewById(R.id.iv_shopcar).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.iv_share).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.kefu).getVisibility());

		// The click opens the SKU popup, and onBuyClick confirms the chosen SKU.
		detail.findViewById(R.id.btn_buy).performClick();
		detail.onBuyClick(new View(detail));
		Intent confirm = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(StoreOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
	}

	@Test
	public void goodsOutsideTheStoreAreRefused() throws Exception {
		// open rather than loaded, because skuDate is never set for goods outside the store.
		ProductDetailTinyStoreActivity detail = ProductDetailActivityTest.open(ProductDetailTinyStoreActivity.class, "8016000099");
		waitFor(() -> detail.findViewById(R.id.in_goodsdetail_nonte).getVisibility() == View.VISIBLE);
		ProductDetailActivityTest.toast("no store goods 8016000099");
	}
}
