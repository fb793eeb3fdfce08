/*
 * Exercises the SelectAddress region picker and the Address page, both storing a GoodsAddress
 * through PrefsStore. The picker lists provinces from the loaded region data and goes one level
 * down per tap, finishing and saving once a district is chosen. The Address page opens in edit
 * mode when no address is saved and switches to display after saving.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.GoodsAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Other-version local address: region picker over the stand-in's regions, edit and save. */
public class AddressScreensTest extends AppTestCase {

	/**
	 * Builds the row view for the position and clicks it as a real tap would, with the position
	 * also used as the row id.
	 */
	private static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void regionPickedLevelByLevelIsStoredAsTheLocalAddressRegion() throws Exception {
		SelectAddress picker = Robolectric.buildActivity(SelectAddress.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.lv_selectaddress_item);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("Beijing", list.getAdapter().getItem(0));

		// Trace: row 1 picks Shanghai, row 0 its first city, and row 1 then the district Xuhui,
		// which ends the walk with district id 310104.
		click(list, 1);
		click(list, 0);
		assertEquals("Xuhui", list.getAdapter().getItem(1));
		click(list, 1);

		assertTrue(picker.isFinishing());
		GoodsAddress address = PrefsStore.readAddress(RuntimeEnvironment.getApplication());
		assertEquals("Shanghai", address.getPro());
		assertEquals("Xuhui", address.getDistrict());
		assertEquals("310104", address.getDistrictID());
	}

	@Test
	public void withoutAddressThePageOpensForEditingAndSavesWhatIsTyped() {
		Address page = Robolectric.buildActivity(Address.class).setup().get();
		TextView edit = (TextView) page.findViewById(R.id.tv_edit);
		assertEquals("保存", edit.getText().toString());

		((TextView) page.findViewById(R.id.et_address_editname)).setText("Wang");
		((TextView) page.findViewById(R.id.et_address_editnum)).setText("13800000000");
		((TextView) page.findViewById(R.id.et_address_editparticularaddress)).setText("Road 1");
		// With nothing stored the button starts on its save label; pressing it stores the typed
		// fields, shows the name and changes the label.
		edit.performClick();

		GoodsAddress saved = PrefsStore.readAddress(page);
		assertEquals("Wang", saved.getName());
		assertEquals("13800000000", saved.getNum());
		assertEquals("Wang", ((TextView) page.findViewById(R.id.tv_address_showname)).getText().toString());
		assertEquals("编辑", edit.getText().toString());
	}
}
