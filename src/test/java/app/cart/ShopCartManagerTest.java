package app.cart;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import shop.trolley.TrolleyDbHelper;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart model, its 1–99 rule and its sync with the server. */
public class ShopCartManagerTest extends AppTestCase {

	private Context context;
	private ShopCartManager cart;
	private final List<Integer> events = new ArrayList<Integer>();
	private final ShopCartManager.ShopCartListener listener = events::add;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		cart = ShopCartManager.getInstance();
		cart.init(context);
		cart.addListener(listener);
	}

	@After
	public void tearDown() {
		cart.removeListener(listener);
	}

	private static SkuGoodsInfoEntity sku(String code, int num) {
		SkuGoodsInfoEntity entity = new SkuGoodsInfoEntity();
		entity.setSku_code(code);
		entity.setSku_num(num);
		entity.setChooseFlag("1");
		return entity;
	}

	private void logIn() {
		Login login = new Login();
		login.setUser_token("tok-u1");
		login.setMem_code("M1");
		PrefsStore.saveLogin(context, login);
	}

	@Test
	public void addingTheSameSkuMergesAndStopsAt99() {
		assertTrue(cart.addItem(sku("8016000001-1", 60)));
		assertTrue(cart.addItem(sku("8016000001-1", 50)));
		assertEquals(1, cart.getCartItems().size());
		assertEquals(99, cart.getTotalQuantity());
		assertTrue(events.contains(ShopCartManager.EVENT_CHANGED));
	}

	@Test
	public void orderedLinesLeaveTheCartAndTheOthersStay() {
		cart.addItem(sku("8016000001-1", 2));
		SkuGoodsInfoEntity kept = sku("8016000002-1", 1);
		kept.setChooseFlag("0");
		cart.addItem(kept);
		cart.moveCheckedToRemoved();
		assertEquals(1, cart.getCartItems().size());
		assertEquals("8016000002-1", cart.getCartItems().get(0).getSku_code());
	}

	@Test
	public void quantityOutside1To99IsRefusedAndReported() {
		cart.addItem(sku("8016000002-1", 3));
		events.clear();
		assertFalse(cart.setQuantity("8016000002-1", 0));
		assertFalse(cart.setQuantity("8016000002-1", 100));
		assertEquals(3, cart.getTotalQuantity());
		assertEquals(ShopCartManager.EVENT_QUANTITY_TOO_SMALL, (int) events.get(0));
		assertEquals(ShopCartManager.EVENT_QUANTITY_EXCEEDED, (int) events.get(1));
	}

	@Test
	public void syncWithoutLoginOnlyReportsFailure() {
		cart.addItem(sku("8016000002-1", 1));
		events.clear();
		cart.syncCart(context);
		assertEquals(1, events.size());
		assertEquals(ShopCartManager.EVENT_SYNC_FAILED, (int) events.get(0));
	}

	@Test
	public void syncSendsTheCartAndSplitsOffGoodsNoLongerOnSale() throws Exception {
		logIn();
		cart.addItem(sku("8016000001-1", 2));
		cart.addItem(sku("8016000006-1", 1));
		cart.syncCart(context);
		waitFor(() -> events.contains(2));
		assertEquals(1, cart.getCartItems().size());
		assertEquals("Rice cooker 3L", cart.getCartItems().get(0).getSku_name());
		assertEquals(1, cart.getInvalidItems().size());
		assertEquals("8016000006-1", cart.getInvalidItems().get(0).getSku_code());
		assertEquals(2, standIn.getState().getAsJsonObject("carts").getAsJsonArray("u1").size());
	}

	@Test
	public void aStoredSkuTheCatalogueNoLongerHasComesBackInvalid() throws Exception {
		logIn();
		standIn.getState().getAsJsonObject("carts").add("u1",
				com.google.gson.JsonParser.parseString("[{\"sku_code\":\"8016000009-1\",\"sku_num\":1,\"chooseFlag\":\"1\"}]"));
		cart.syncCart(context);
		waitFor(() -> events.contains(2));
		assertEquals("8016000009-1", cart.getInvalidItems().get(0).getSku_code());
	}

	@Test
	public void goodsAddedAgainAfterComingBackInvalidAreStoredOnSale() throws Exception {
		logIn();
		cart.addItem(sku("8016000006-1", 1));
		cart.syncCart(context);
		waitFor(() -> events.contains(2));
		assertEquals(1, cart.getInvalidItems().size());
		cart.addItem(sku("8016000006-1", 2));
		assertEquals(0, cart.getInvalidItems().size());
		// the stored row: quantity and the on-sale flag (which TrolleyDao's queries leave unread)
		SQLiteDatabase db = new TrolleyDbHelper(context).getReadableDatabase();
		waitFor(() -> {
			try (Cursor row = db.rawQuery("select sku_num, flag_product from trolley where sku_code = ?",
					new String[] {"8016000006-1"})) {
				return row.moveToFirst() && row.getInt(0) == 3 && "1".equals(row.getString(1));
			}
		});
	}

	@Test
	public void removedItemIsDroppedFromTheServerCartOnSync() throws Exception {
		logIn();
		cart.addItem(sku("8016000001-1", 2));
		cart.addItem(sku("8016000002-1", 1));
		cart.syncCart(context);
		waitFor(() -> events.contains(2));
		events.clear();
		cart.removeItem("8016000002-1");
		cart.syncCart(context);
		waitFor(() -> events.contains(2));
		JsonArray serverCart = standIn.getState().getAsJsonObject("carts").getAsJsonArray("u1");
		assertEquals(1, serverCart.size());
		assertEquals("8016000001-1", serverCart.get(0).getAsJsonObject().get("sku_code").getAsString());
		assertEquals(2, cart.getTotalQuantity());
	}
}
