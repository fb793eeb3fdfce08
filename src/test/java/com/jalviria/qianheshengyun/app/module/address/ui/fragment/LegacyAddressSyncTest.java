/*
 * Checks that starting HomeActivity while logged in uploads an address left in the "Address"
 * shared preferences, then empties that file so a later start does not send it again. legacy()
 * opens that preference file. addressesOfU1() reads the first user's address list from the JSON
 * state behind standIn, which the polling conditions and the asserts both read.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** Home uploads the address an old version saved locally, once, then forgets it. */
public class LegacyAddressSyncTest extends AppTestCase {

	private static SharedPreferences legacy() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Address", Context.MODE_PRIVATE);
	}

	private static JsonArray addressesOfU1() {
		return standIn.getState().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("addresses");
	}

	@Test
	public void homeUploadsTheLocalAddressAndClearsIt() throws Exception {
		AddressActivityTest.login("tok-u1");
		// commit() writes synchronously, so the saved address is in place before HomeActivity
		// reads it.
		legacy().edit().putString("address", "{\"name\":\"Old Name\",\"num\":\"13822223333\",\"pro\":\"Beijing\","
				+ "\"city\":\"Beijing\",\"district\":\"Dongcheng\",\"districtID\":\"110101\",\"addressDetail\":\"5 Old Lane\"}").commit();
		Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		// The size goes from one to two once the upload lands. The new entry is expected first,
		// with provinces joining pro, city and district.
		waitFor(() -> addressesOfU1().size() == 2);
		assertEquals("BeijingBeijingDongcheng", addressesOfU1().get(0).getAsJsonObject().get("provinces").getAsString());
		waitFor(() -> legacy().getAll().isEmpty());

		// The second start has no local address to send. The sleep and the looper idle give any
		// upload time to land, so a count still at 2 shows nothing was sent twice.
		Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		Thread.sleep(300);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, addressesOfU1().size());
	}
}
