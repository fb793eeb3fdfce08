/*
 * Writes goods rows straight into the app database and checks that the list pages show them. Two
 * pages are covered: the MyHistoryActivity in this package and the one in its deprecated
 * subpackage. storeGoods must run before the activity is built, because the assertions read the
 * list right after setup without waiting. The first test also presses clear and expects the
 * no-data view.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.db.store.AppDbHelper;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** Other-version local browse history: lists the goods kept in the database and clears them. */
public class MyHistoryActivityTest extends AppTestCase {

	/**
	 * Inserts one row with only goods_num and goods_name, through the shared AppDbHelper instance;
	 * other columns keep their defaults.
	 */
	static void storeGoods(String num, String name) {
		SQLiteDatabase db = AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("goods_num", num);
		values.put("goods_name", name);
		db.insert(AppDbHelper.TABLE_GOODS, null, values);
	}

	@Test
	public void listsStoredGoodsAndClearsThem() {
		storeGoods("8016", "Pan");
		MyHistoryActivity page = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
		ListView list = (ListView) page.findViewById(R.id.lv_history);
		// Items are cast to GoodsDB, so the adapter must hold entity objects and not strings.
		assertEquals("Pan", ((GoodsDB) list.getItemAtPosition(0)).getGoods_name());

		page.findViewById(R.id.btn_clean_history).performClick();
		// After clearing, the empty-state layout must be visible; the click takes effect with no
		// wait.
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_nodata).getVisibility());
	}

	@Test
	public void deprecatedCopyListsTheSameHistory() {
		storeGoods("8017", "Pot");
		com.jalviria.qianheshengyun.app.module.personalcenter.deprecated.MyHistoryActivity page =
				Robolectric.buildActivity(com.jalviria.qianheshengyun.app.module.personalcenter.deprecated.MyHistoryActivity.class).setup().get();
		ListView list = (ListView) page.findViewById(R.id.lv_history);
		assertEquals("Pot", ((GoodsDB) list.getItemAtPosition(0)).getGoods_name());
	}
}
