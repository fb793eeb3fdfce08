/*
 * Adds a typed phone number on RecommendActivity and checks that it enters the contact list
 * already selected, with the count label updated. The add-from-contacts row must start
 * ContactPersonActivity for a result. Every check runs straight after its click with no waiting.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other-version "recommend friends": numbers typed in join the list selected; contacts come from the picker. */
public class RecommendActivityTest extends AppTestCase {

	@Test
	public void typedNumberIsListedSelectedAndThePickerOpensForContacts() {
		RecommendActivity page = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		((TextView) page.findViewById(R.id.edit_addphonenumber)).setText("13800000000");
		page.findViewById(R.id.btn_addphonenumber).performClick();

		// Item 0 is expected to be the number just typed.
		ListView list = (ListView) page.findViewById(R.id.lv_canselect_contacts);
		ContactPerson person = (ContactPerson) list.getAdapter().getItem(0);
		assertEquals("13800000000", person.getPhoneNum());
		assertTrue(person.isSelected());
		// The label mixes a plain opening bracket and a full-width closing one, and must match
		// exactly.
		assertEquals("(1人）", ((TextView) page.findViewById(R.id.tv_selectcount)).getText().toString());

		page.findViewById(R.id.rl_addfromcontacts).performClick();
		// getNextStartedActivityForResult only sees starts made for a result; a plain
		// startActivity would leave it null and fail here.
		assertEquals(ContactPersonActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
