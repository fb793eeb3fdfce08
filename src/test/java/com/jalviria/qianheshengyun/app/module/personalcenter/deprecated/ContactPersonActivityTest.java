/*
 * Starts ContactPersonActivity with one earlier pick in the returnContact extra, then checks the
 * list, the selected count and the confirm button. Contact Li is expected under a row whose name
 * is "L", so the adapter holds 2 items: the letter row and the contact. Pressing confirm must set
 * result code 456 and finish the page.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other-version contact picker: earlier picks are listed under their letter, selected, and confirm returns. */
public class ContactPersonActivityTest extends AppTestCase {

	@Test
	public void earlierPickIsListedUnderItsLetterAndReturned() throws Exception {
		// The name starting with L decides the letter row expected at position 0.
		ContactPerson li = new ContactPerson();
		li.setName("Li");
		li.setPhoneNum("13800000000");
		ArrayList<ContactPerson> picked = new ArrayList<ContactPerson>();
		picked.add(li);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactPersonActivity.class)
				.putExtra("returnContact", picked);
		ContactPersonActivity page = Robolectric.buildActivity(ContactPersonActivity.class, intent).setup().get();

		ListView list = (ListView) page.findViewById(R.id.listView);
		// The adapter is set after setup, so the test waits until it exists and holds exactly the
		// letter row plus the contact.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("L", ((ContactPerson) list.getAdapter().getItem(0)).getName());
		// The selected-count label shows one contact, with a leading blank in the text.
		assertEquals(" (1)", ((TextView) page.findViewById(R.id.tv_seleteced)).getText().toString());

		page.findViewById(R.id.btn_sure).performClick();
		// The returned list is emptied after finish(); a device parcels it during finish, Robolectric
		// keeps the reference, so only the result code is checked here.
		assertEquals(456, shadowOf(page).getResultCode());
		assertTrue(page.isFinishing());
	}
}
