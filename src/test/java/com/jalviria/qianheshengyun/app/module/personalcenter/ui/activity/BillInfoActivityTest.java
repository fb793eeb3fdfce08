/*
 * Opens BillInfoActivity with a BillInfoVo that offers one detail line, picks the general invoice
 * type and the company title, and checks what saving does. open is the shared setup for every
 * test, which then types a title or leaves it out and presses save. A saved invoice comes back as
 * result 202 under the same extra key, carrying type, title and detail.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.BillInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The invoice page returns the chosen invoice; a company title is required. */
public class BillInfoActivityTest extends AppTestCase {

	private BillInfoActivity open() {
		BillInfoVo vo = new BillInfoVo();
		// "Details" is the only entry in bills, so it is the detail the returned invoice must
		// carry.
		vo.bills.add("Details");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInfoActivity.class);
		intent.putExtra("bill_info_intent", vo);
		BillInfoActivity page = Robolectric.buildActivity(BillInfoActivity.class, intent).setup().get();
		// The type is tapped before the company title is chosen, which leaves the title field
		// ready for input.
		page.findViewById(R.id.checkbox_bill_type_general).performClick();
		page.findViewById(R.id.order_confirm_billcompney).performClick();
		return page;
	}

	@Test
	public void companyInvoiceIsReturnedToTheCaller() {
		BillInfoActivity page = open();
		((EditText) page.findViewById(R.id.order_confirm_footer_taitou)).setText("Acme Trading");
		page.findViewById(R.id.title_save).performClick();
		assertEquals(202, shadowOf(page).getResultCode());
		// The result intent returns the invoice as a Serializable under the key it was sent with.
		BillInfoVo vo = (BillInfoVo) shadowOf(page).getResultIntent().getSerializableExtra("bill_info_intent");
		assertEquals(BillInfoVo.BILL_TYPE_GENERAL, vo.bill_Type);
		assertEquals("Acme Trading", vo.bill_title);
		assertEquals("Details", vo.bill_detail);
	}

	@Test
	public void aTypedCompanyTitleStaysWhenTheInvoiceTypeIsTapped() {
		BillInfoActivity page = open();
		EditText title = (EditText) page.findViewById(R.id.order_confirm_footer_taitou);
		title.setText("Acme Trading");
		// Tapping the type a second time after typing must not clear the title.
		page.findViewById(R.id.checkbox_bill_type_general).performClick();
		assertEquals("Acme Trading", title.getText().toString());
	}

	@Test
	public void companyInvoiceWithoutATitleIsNotSaved() {
		BillInfoActivity page = open();
		page.findViewById(R.id.title_save).performClick();
		// Without a title, save must leave the page open; no result code is checked.
		assertFalse(page.isFinishing());
	}
}
