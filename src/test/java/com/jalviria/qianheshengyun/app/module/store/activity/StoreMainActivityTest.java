package com.jalviria.qianheshengyun.app.module.store.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailTinyStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tiny-store home — groups in the drawer, banners and a paged goods grid; goods open the tiny-store detail. */
public class StoreMainActivityTest extends AppTestCase {

	private static GridView grid(StoreMainActivity store) {
		return (GridView) store.findViewById(R.id.gridview);
	}

	@Test
	public void storeShowsGroupsAndGoodsAndOpensTheStoreDetail() throws Exception {
		StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
		ListView drawer = (ListView) store.findViewById(R.id.left_drawer);
		waitFor(() -> drawer.getAdapter().getCount() == 2);
		assertEquals(6, grid(store).getAdapter().getCount());

		// a group chosen in the drawer shows only its goods
		drawer.performItemClick(null, 1, 1);
		waitFor(() -> grid(store).getAdapter().getCount() == 3);

		grid(store).performItemClick(grid(store).getAdapter().getView(0, null, grid(store)), 0, 0);
		Intent detail = shadowOf(store).getNextStartedActivity();
		assertEquals(ProductDetailTinyStoreActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("8016000004", detail.getStringExtra("goodsNum"));
	}

	@Test
	public void nextPageIsAppendedOnlyWhileMorePagesRemainAndAgainAfterItFailed() throws Exception {
		// twelve goods in the store: pages of 10 and 2
		JsonArray kitchen = standIn.getState().getAsJsonObject("store").getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("goods");
		for (int i = 0; i < 6; i++) {
			JsonObject goods = standIn.getState().getAsJsonArray("goods").get(i).getAsJsonObject().deepCopy();
			goods.addProperty("code", "80170000" + i);
			standIn.getState().getAsJsonArray("goods").add(goods);
			kitchen.add("80170000" + i);
		}
		StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
		waitFor(() -> grid(store).getAdapter() != null && grid(store).getAdapter().getCount() == 10);
		// a next page that fails can be asked for again
		JsonObject shop = standIn.getState().remove("store").getAsJsonObject();
		store.sendEmptyMessage(StoreMainActivity.LOAD_NEXT_PAGE);
		waitFor(() -> store.currentPage == 1);
		standIn.getState().add("store", shop);
		store.sendEmptyMessage(StoreMainActivity.LOAD_NEXT_PAGE);
		waitFor(() -> grid(store).getAdapter().getCount() == 12);
		assertEquals(2, store.currentPage);
		store.sendEmptyMessage(StoreMainActivity.LOAD_NEXT_PAGE);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, store.currentPage);
	}
}
