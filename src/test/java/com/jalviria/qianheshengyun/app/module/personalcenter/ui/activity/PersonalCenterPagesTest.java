/*
 * Drives the pages behind the Me tab as the logged-in user u1 and checks their effect on the first
 * user in standIn's state. open logs in through UserCenterFragmentTest.loginAsU1 before building
 * each page, so every test depends on that login. Results are read back from the server-side
 * state, not from the page, so each test covers both the UI step and the request it caused. The
 * helpers type into fields, find a button on the dialog on screen, wait for a toast, and report a
 * grid's scroll states through reflection.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages behind the Me tab, each against the user kept by the API stand-in. */
public class PersonalCenterPagesTest extends AppTestCase {

	private static JsonObject u1() {
		// Reads the first entry of users on every call, so assertions see the updates the pages'
		// requests made.
		return standIn.getState().getAsJsonArray("users").get(0).getAsJsonObject();
	}

	private static <T extends Activity> T open(Class<T> page, Intent intent) throws Exception {
		UserCenterFragmentTest.loginAsU1();
		// The component is set here, so callers pass a bare Intent carrying only the extras the
		// page reads.
		intent.setClass(RuntimeEnvironment.getApplication(), page);
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** A button of the confirm dialog on screen. */
	private static Button dialogButton(int id) {
		// The shown-dialog list can keep dialogs that have closed, so isShowing and the view
		// lookup together pick the one on screen. Both footer_confirm_button and
		// footer_close_button are found this way.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(id) != null) {
				return (Button) dialog.findViewById(id);
			}
		}
		// Throwing makes a missing dialog fail the test instead of returning null to a click.
		throw new AssertionError("no dialog");
	}

	private static void toastSays(String text) throws Exception {
		// Only the latest toast is compared, so an earlier toast with the same text no longer
		// counts once another one appears.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myAccountNicknameEntryOpensTheNicknamePage() throws Exception {
		// Both extras are empty strings; the nickname row must start ChangeUserNameActivity.
		MyAccountActivity account = open(MyAccountActivity.class, new Intent().putExtra("userheadphoto", "").putExtra("username", ""));
		account.findViewById(R.id.rl_username).performClick();
		assertEquals(ChangeUserNameActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newNicknameIsSavedOnTheServer() throws Exception {
		ChangeUserNameActivity page = open(ChangeUserNameActivity.class, new Intent().putExtra("username", ""));
		type(page, R.id.edit_username, "XiaoMing");
		page.findViewById(R.id.title_save).performClick();
		// The server state is read only after the page has finished.
		waitFor(page::isFinishing);
		assertEquals("XiaoMing", u1().get("nickName").getAsString());
	}

	@Test
	public void unchangedNicknameIsNotSent() throws Exception {
		ChangeUserNameActivity page = open(ChangeUserNameActivity.class, new Intent().putExtra("username", "XiaoMing"));
		page.findViewById(R.id.title_save).performClick();
		// Saving the name the page was opened with must not send it, must show this toast and must
		// keep the page open.
		toastSays("您没有修改昵称哦~");
		assertFalse(page.isFinishing());
	}

	@Test
	public void passwordChangesWhenTheOldOneIsRight() throws Exception {
		ModifyPasswordActivity page = open(ModifyPasswordActivity.class, new Intent());
		// abc123 is the password u1 holds, as the wrong-password test confirms by reading it back
		// unchanged.
		type(page, R.id.edit_oldpassword, "abc123");
		type(page, R.id.edit_newpassword, "newpw99");
		page.findViewById(R.id.btn_savepassword).performClick();
		waitFor(page::isFinishing);
		assertEquals("newpw99", u1().get("password").getAsString());
	}

	@Test
	public void wrongOldPasswordIsReportedAndNothingChanges() throws Exception {
		ModifyPasswordActivity page = open(ModifyPasswordActivity.class, new Intent());
		type(page, R.id.edit_oldpassword, "abc999");
		type(page, R.id.edit_newpassword, "newpw99");
		page.findViewById(R.id.btn_savepassword).performClick();
		toastSays("原密码错误");
		assertFalse(page.isFinishing());
		// The stored password must still be abc123 after the refused change.
		assertEquals("abc123", u1().get("password").getAsString());
	}

	@Test
	public void logoutAfterConfirmingEndsTheSession() throws Exception {
		SettingActivity page = open(SettingActivity.class, new Intent());
		page.findViewById(R.id.btn_exitlogin).performClick();
		// btn_exitlogin only shows the dialog; the session ends after its confirm button is
		// clicked.
		dialogButton(com.dalsaza.public_libs.R.id.footer_confirm_button).performClick();
		waitFor(() -> !LoginStore.isLoggedIn(page));
	}

	@Test
	public void aboutAndHelpOpenFromSettings() throws Exception {
		SettingActivity page = open(SettingActivity.class, new Intent());
		page.findViewById(R.id.rl_aboutus).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.rl_help).performClick();
		Intent help = shadowOf(page).getNextStartedActivity();
		assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
		HelpCenterActivity center = Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get();
		// the FAQ page, fetched as the web view would (a browser drops the blank after the URL)
		WebView web = (WebView) center.findViewById(R.id.wv_helpcenter);
		// trim drops the blank after the URL. The page is then fetched with URL.openStream, so
		// that URL must be reachable from the test.
		String html = new String(new URL(shadowOf(web).getLastLoadedUrl().trim()).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("How do I return goods?"));
		// link is the index just past href=", which is where "tel:" starts; the substring runs to
		// the next quote. For href="tel:400-800-0001" it yields tel:400-800-0001.
		int link = html.indexOf("href=\"tel:") + "href=\"".length();
		// The web view client must claim the tel link; it then shows a dialog titled with the
		// number.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, html.substring(link, html.indexOf('"', link))));
		assertEquals("400-800-0001", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.dalsaza.public_libs.R.id.dialog_title)).getText().toString());
		// AboutUsActivity only has to build and set up without throwing.
		Robolectric.buildActivity(AboutUsActivity.class, new Intent()).setup();
	}

	/** Scrolls the grid to its end by touch and lets it come to rest there. */
	private static void scrollToEnd(AbsListView grid) {
		// setSelection jumps to the last item, and idleFor lets the main looper run for a second.
		// The private reportScrollStateChange method is then called twice by reflection, so scroll
		// listeners see a touch scroll followed by idle.
		grid.setSelection(grid.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		ReflectionHelpers.callInstanceMethod(grid, "reportScrollStateChange", ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
		ReflectionHelpers.callInstanceMethod(grid, "reportScrollStateChange", ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
	}

	@Test
	public void collectionListsTheUsersProductsPageByPage() throws Exception {
		// A page size of 1 makes each request return one product, so the items arrive one per page
		// across three loads.
		standIn.getState().addProperty("userPageSize", 1);
		// Adds one more collected product for u1, so a third page exists.
		u1().getAsJsonArray("collections").add("8016000005");
		MyCollectActivity page = open(MyCollectActivity.class, new Intent());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		waitFor(() -> page.mAdapter.getCount() == 1);
		// each stop at the end of the list loads the next page
		AbsListView grid = (AbsListView) page.findViewById(R.id.mycollect_gridview);
		// Each pass scrolls to the end and waits for one more item: 2 after the first scroll, 3
		// after the second.
		for (int count = 2; count <= 3; count++) {
			scrollToEnd(grid);
			// expected copies count because the lambda needs an effectively final variable.
			int expected = count;
			waitFor(() -> page.mAdapter.getCount() == expected);
		}
	}

	@Test
	public void browseHistoryListsAndClears() throws Exception {
		BrowseHistoryActivity page = open(BrowseHistoryActivity.class, new Intent());
		waitFor(() -> page.mListView.getAdapter() != null && page.mListView.getAdapter().getCount() >= 2);
		// onClick is called directly with the clear view. On this dialog the footer_close_button
		// carries the clearing, and u1's browseHistory array must end empty.
		page.onClick(page.mClearTextView);
		dialogButton(com.dalsaza.public_libs.R.id.footer_close_button).performClick();
		waitFor(() -> u1().getAsJsonArray("browseHistory").size() == 0);
	}

	@Test
	public void feedbackIsSentAndKept() throws Exception {
		FeedbackActivity page = open(FeedbackActivity.class, new Intent());
		type(page, R.id.edit_feedback, "Please add more tea");
		page.findViewById(R.id.title_save).performClick();
		waitFor(page::isFinishing);
		assertEquals("Please add more tea", u1().getAsJsonArray("feedback").get(0).getAsString());
	}

	@Test
	public void welfarePageGetsTheUsersShareLinkAndOpensTheInviteRecord() throws Exception {
		WelFareActivity page = open(WelFareActivity.class, new Intent());
		// mFriendShareData is filled by a request, so the link is read only once it is set.
		waitFor(() -> page.mFriendShareData != null);
		assertEquals("http://family.store.example/invite/MI150100000001", page.mFriendShareData.getShareLink());
		page.findViewById(R.id.tv_erweima).performClick();
		Dialog qr = ShadowDialog.getLatestDialog();
		// The QR image gets a nonzero width only after the dialog has been laid out.
		waitFor(() -> qr.findViewById(R.id.iv_erweima).getWidth() > 0);
		page.findViewById(R.id.btn_look_invite_detail).performClick();
		Intent record = shadowOf(page).getNextStartedActivity();
		assertEquals(InviteDetailActivity.class.getName(), record.getComponent().getClassName());
		InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class, record).setup().get();
		// The invite record page must load exactly two entries.
		waitFor(() -> detail.mDataList.size() == 2);
	}
}
