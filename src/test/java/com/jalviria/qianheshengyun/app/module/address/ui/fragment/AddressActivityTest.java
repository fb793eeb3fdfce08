/*
 * Tests AddressActivity in the modes chosen by its STATUS extra: select and manage lists in
 * ManagerAddressFragment, adding in EditAddressFragment with its SelectLocationFragment region
 * picker, and staff addresses in InsideAddressFragment. A saved login picks the user, and the
 * addresses in standIn's state are read back to check what the server kept. Token tok-u1 is user
 * u1 with one address; tok-u2 is the user offered a company address.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.module.address.ui.activity.AddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book (list, select, edit, delete, region picker, staff addresses). */
public class AddressActivityTest extends AppTestCase {

	/**
	 * Saves a Login with the given token and a fixed phone, so the screens send their requests
	 * with that user's token.
	 */
	static void login(String token) {
		Login login = new Login();
		login.setUser_token(token);
		login.setUser_phone("13800001234");
		PrefsStore.saveLogin(RuntimeEnvironment.getApplication(), login);
	}

	static AddressActivity open(int status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
		intent.putExtra(AddressActivity.STATUS, status);
		return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
	}

	/**
	 * Idles the main looper for two seconds and runs pending fragment transactions, so the
	 * fragment in fl_content_shop is the one the last action switched to.
	 */
	static Fragment shown(AddressActivity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content_shop);
	}

	/**
	 * Finds the user by id in standIn's state and returns its address array; an unknown id fails
	 * the test.
	 */
	private JsonArray addresses(String user) {
		for (com.google.gson.JsonElement u : standIn.getState().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("id").getAsString().equals(user)) {
				return u.getAsJsonObject().getAsJsonArray("addresses");
			}
		}
		throw new AssertionError(user);
	}

	@Test
	public void selectModeListsTheUsersAddressesAndReturnsTheOneTapped() throws Exception {
		login("tok-u1");
		AddressActivity activity = open(AddressActivity.STATUS_SELECT);
		ManagerAddressFragment list = (ManagerAddressFragment) shown(activity);
		ListView lv = (ListView) list.getView().findViewById(R.id.lv_address);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		// Result code 204 and the get_consignee extra carry the tapped address back; A1 is u1's
		// only address.
		lv.performItemClick(lv, 0, 0);
		assertEquals(204, shadowOf(activity).getResultCode());
		Consignee chosen = (Consignee) shadowOf(activity).getResultIntent().getSerializableExtra("get_consignee");
		assertEquals("A1", chosen.getId());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressThenConfirmDeletesTheAddressOnTheServer() throws Exception {
		login("tok-u1");
		AddressActivity activity = open(AddressActivity.STATUS_MANAGER);
		ManagerAddressFragment list = (ManagerAddressFragment) shown(activity);
		ListView lv = (ListView) list.getView().findViewById(R.id.lv_address);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		// True means the long press was consumed and the delete dialog opened; its close button is
		// the one that confirms here.
		assertTrue(list.onItemLongClick(lv, null, 0, 0));
		list.deleteDialog.getCloseButton().performClick();
		waitFor(() -> lv.getAdapter().getCount() == 0);
		assertEquals(0, addresses("u1").size());
	}
	private static void type(android.view.View root, int id, String text) {
		((android.widget.TextView) root.findViewById(id)).setText(text);
	}

	@Test
	public void overseasAddressNeedsAnIdNumberThenIsAddedFirstInTheList() throws Exception {
		login("tok-u1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
		intent.putExtra(AddressActivity.STATUS, AddressActivity.STATUS_ADD);
		// A value of 1 makes an ID number required before the address can be saved.
		intent.putExtra(AddressActivity.GET_ISVERIFYIDNUMBER, 1);
		AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
		EditAddressFragment edit = (EditAddressFragment) shown(activity);
		android.view.View root = edit.getView();
		type(root, R.id.et_consignee_name, "Wang Wu");
		type(root, R.id.et_phone_number, "13811112222");
		// The location is typed directly, province, city and district run together as the picker
		// would fill it.
		type(root, R.id.tv_location, "ShanghaiShanghaiHuangpu");
		type(root, R.id.et_address_detail, "9 River Road");
		root.findViewById(R.id.tv_save).performClick();
		waitFor(() -> "海外购商品需要您的身份证".equals(ShadowToast.getTextOfLatestToast()));
		// The refused save sent nothing, so u1 still has only its one address.
		assertEquals(1, addresses("u1").size());

		type(root, R.id.et_consignee_IDnumber, "11010119900307123X");
		root.findViewById(R.id.tv_save).performClick();
		waitFor(() -> activity.isFinishing());
		JsonArray saved = addresses("u1");
		assertEquals(2, saved.size());
		assertEquals("Wang Wu", saved.get(0).getAsJsonObject().get("name").getAsString());
		// The server keeps the ID number encrypted; AesCipher2.decrypt must give back the typed
		// value.
		assertEquals("11010119900307123X", com.jalviria.qianheshengyun.app.common.utils.AesCipher2.decrypt(
				saved.get(0).getAsJsonObject().get("idNumber").getAsString()));
		// The new address is both first in u1's list and returned to the caller.
		Consignee returned = (Consignee) shadowOf(activity).getResultIntent().getSerializableExtra(AddressActivity.GET_CONSIGNEE_LAB);
		assertEquals("Wang Wu", returned.getName());
	}

	@Test
	public void wrongPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
		login("tok-u1");
		AddressActivity activity = open(AddressActivity.STATUS_ADD);
		android.view.View root = shown(activity).getView();
		type(root, R.id.et_consignee_name, "Wang Wu");
		// A ten-digit number starting with 2 is refused locally with a toast, and u1's list stays
		// at one.
		type(root, R.id.et_phone_number, "2381111222");
		root.findViewById(R.id.tv_save).performClick();
		waitFor(() -> "手机号码填写不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, addresses("u1").size());
	}

	/**
	 * Clicks the row whose item equals name, building its view as a real tap would; fails if the
	 * name is not listed.
	 */
	private static void tap(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (name.equals(lv.getAdapter().getItem(i))) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void regionPickerWalksProvinceCityDistrictAndFillsTheEditPage() throws Exception {
		login("tok-u1");
		AddressActivity activity = open(AddressActivity.STATUS_ADD);
		EditAddressFragment edit = (EditAddressFragment) shown(activity);
		edit.getView().findViewById(R.id.tv_location).performClick();
		SelectLocationFragment picker = (SelectLocationFragment) shown(activity);
		ListView lv = (ListView) picker.getView().findViewById(R.id.lv_selectaddress_item);
		waitFor(() -> lv.getAdapter().getCount() > 0);
		// The first Beijing is the province and the second its city, which lists two districts;
		// Xicheng ends the walk and returns to the edit page with the three names joined.
		tap(lv, "Beijing");
		tap(lv, "Beijing");
		assertEquals(2, lv.getAdapter().getCount());
		tap(lv, "Xicheng");
		EditAddressFragment back = (EditAddressFragment) shown(activity);
		assertEquals("BeijingBeijingXicheng",
				((android.widget.TextView) back.getView().findViewById(R.id.tv_location)).getText().toString());
	}

	@Test
	public void staffPickACompanyAddressAndReturnIt() throws Exception {
		login("tok-u2");
		AddressActivity activity = open(AddressActivity.STATUS_INSIDE);
		InsideAddressFragment inside = (InsideAddressFragment) shown(activity);
		android.view.View root = inside.getView();
		ListView lv = (ListView) root.findViewById(R.id.listview_address);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		// Picking the company address and typing a consignee name and phone builds the Consignee
		// returned on save, with the street taken from the company address.
		lv.performItemClick(lv, 0, 0);
		type(root, R.id.edit_consignee_name, "Li Si");
		type(root, R.id.edit_consignee_phone, "13800005678");
		root.findViewById(R.id.tv_save).performClick();
		Consignee picked = (Consignee) shadowOf(activity).getResultIntent().getSerializableExtra("get_consignee");
		assertEquals("8 Office Road", picked.getStreet());
		assertEquals("Li Si", picked.getName());
	}

	@Test
	public void nonStaffUserIsToldThereAreNoStaffAddresses() throws Exception {
		// u1 is not staff, so the inside list comes back empty and a toast reports it.
		login("tok-u1");
		open(AddressActivity.STATUS_INSIDE);
		waitFor(() -> "内购地址为空".equals(ShadowToast.getTextOfLatestToast()));
	}
}
