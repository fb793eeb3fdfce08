/*
 * Starts GoodsDetailActivity under Robolectric with a goods code in the goodsNum extra, waits
 * until it has loaded its goods, then builds the first adapter row and checks the name shown in
 * that row's first child.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** The older goods page (other version, unreached): it opens with a goods code and shows that goods. */
public class GoodsDetailActivityTest extends AppTestCase {

	@Test
	public void opensWithAGoodsCodeAndShowsItsName() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
		intent.putExtra("goodsNum", "8016000001");
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		// mGoods is filled after setup returns; waiting for it keeps the adapter from being read
		// before it holds the goods.
		waitFor(() -> detail.mGoods != null);

		// The row is built straight from the adapter with no convert view or parent, so the test
		// does not depend on the list being laid out.
		LinearLayout goodsRow = (LinearLayout) detail.mAdapter.getView(0, null, null);
		assertEquals("Rice cooker 3L", ((TextView) goodsRow.getChildAt(0)).getText().toString());
	}
}
