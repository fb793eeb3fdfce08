/*
 * Verifies that a screen derived from BaseActivity builds mDialog when the broadcast with the
 * shown action arrives. It also checks that clicking the dialog's close button starts another
 * AdWebViewActivity whose url begins with http.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "sale starting" broadcast shows a dialog in the open screen, which leads to the sale page. */
public class BaseActivityTimeUpTest extends AppTestCase {

	@Test
	public void timeUpShowsTheDialogAndItsButtonOpensTheSalePage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class);
		intent.putExtra("url", "http://web.example/act/other.html");
		AdWebViewActivity page = Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
		// sendBroadcast only queues delivery. Idling the main looper runs the receiver, so mDialog
		// is set before it is checked.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.dalsaza.jalviria.timeisup"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(((BaseActivity) page).mDialog);

		((BaseActivity) page).mDialog.getCloseButton().performClick();
		// getNextStartedActivity returns the intent the click started without launching it, so its
		// component and url extra can be read directly.
		Intent sale = shadowOf(page).getNextStartedActivity();
		assertEquals(AdWebViewActivity.class.getName(), sale.getComponent().getClassName());
		assertTrue(sale.getStringExtra("url").startsWith("http"));
	}
}
