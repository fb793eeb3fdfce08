/*
 * Submits reviews through OrderCommentActivity and checks the result in the backend state under
 * goodsComments, which holds one array per product code. review saves the tok-u1 login and passes
 * ORDER as the SER_OBJ entity. It then fills the first goods row's text and rating and sends by
 * calling onClick with a view carrying the tv_text id. reviewsOfTea counts the stored reviews of
 * 8016000004. Counts are taken before submitting, so the checks hold whatever reviews were already
 * stored.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Review an order's goods; the review then shows in the goods reviews. */
public class OrderCommentActivityTest extends AppTestCase {

	/**
	 * Order DD1003 holds one goods, 8016000004, which the tests reach as index 0 of
	 * mOrderCommentViewSetter.
	 */
	private static final String ORDER = "{\"order_code\":\"DD1003\",\"order_status\":\"4497153900010005\",\"apiSellerList\":"
			+ "[{\"product_code\":\"8016000004\",\"sku_code\":\"8016000004-250\",\"product_name\":\"Green tea 250g\"}]}";

	private static OrderCommentActivity review(String text, float stars) {
		saveLogin("tok-u1");
		Intent intent = new Intent(RuntimeEnvironment.application, OrderCommentActivity.class);
		intent.putExtra(OrderCommentActivity.SER_OBJ, new Gson().fromJson(ORDER, OrderInfoEntity.class));
		OrderCommentActivity activity = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
		activity.mOrderCommentViewSetter.get(0).getCommentEdit().setText(text);
		activity.mOrderCommentViewSetter.get(0).getRatingBar().setRating(stars);
		// onClick is driven by the view's id, so a bare View with the tv_text id acts as the send
		// button without being found in the layout.
		View send = new View(activity);
		send.setId(R.id.tv_text);
		activity.onClick(send);
		return activity;
	}

	private static int reviewsOfTea() {
		// has is checked first because getAsJsonArray yields null for a missing key, and size
		// would then throw; with no reviews yet the count is 0.
		return standIn.getState().getAsJsonObject("goodsComments").has("8016000004")
				? standIn.getState().getAsJsonObject("goodsComments").getAsJsonArray("8016000004").size() : 0;
	}

	@Test
	public void reviewIsAddedToTheGoodsReviews() throws Exception {
		int before = reviewsOfTea();
		OrderCommentActivity activity = review("Fresh and fragrant", 4.5f);
		waitFor(activity::isFinishing);
		assertEquals(100, shadowOf(activity).getResultCode());
		JsonArray reviews = standIn.getState().getAsJsonObject("goodsComments").getAsJsonArray("8016000004");
		assertEquals(before + 1, reviews.size());
		JsonElement added = reviews.get(reviews.size() - 1);
		// A 4.5-star rating is stored as grade 4, so the half star is dropped on the way to the
		// backend.
		assertEquals("4", added.getAsJsonObject().get("grade").getAsString());
		assertEquals("Fresh and fragrant", added.getAsJsonObject().get("commentContent").getAsString());
	}

	@Test
	public void photoOfAReviewIsUploadedAndShowsWithIt() throws Exception {
		saveLogin("tok-u1");
		Intent intent = new Intent(RuntimeEnvironment.application, OrderCommentActivity.class);
		intent.putExtra(OrderCommentActivity.SER_OBJ, new Gson().fromJson(ORDER, OrderInfoEntity.class));
		OrderCommentActivity activity = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
		activity.mOrderCommentViewSetter.get(0).getCommentEdit().setText("Looks as pictured");
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.PhotoOperateActivityTest.photo(
				new File(RuntimeEnvironment.application.getCacheDir(), "tea.jpg")));
		// The photo path is handed back as if chosen in the picker, through request code 206 with
		// the images string list.
		activity.onActivityResult(206, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
		View send = new View(activity);
		send.setId(R.id.tv_text);
		activity.onClick(send);
		waitFor(activity::isFinishing);
		JsonArray reviews = standIn.getState().getAsJsonObject("goodsComments").getAsJsonArray("8016000004");
		String photo = reviews.get(reviews.size() - 1).getAsJsonObject().getAsJsonArray("photos").get(0).getAsString();
		// The stored photo is a URL whose last path segment must be a key in uploads; for a photo
		// ending in /abc.jpg the key checked is abc.jpg.
		assertTrue(standIn.getState().getAsJsonObject("uploads").has(photo.substring(photo.lastIndexOf('/') + 1)));
	}

	@Test
	public void anOrderIsReviewedOnce() throws Exception {
		// An empty text is still sent, and the stored review carries 没有填写评价！ as its content.
		OrderCommentActivity first = review("", 5);
		waitFor(first::isFinishing);
		assertEquals("没有填写评价！", standIn.getState().getAsJsonObject("goodsComments").getAsJsonArray("8016000004")
				.get(reviewsOfTea() - 1).getAsJsonObject().get("commentContent").getAsString());
		// Reviewing the same order again is refused with the toast 该订单不能评价, and the screen stays
		// open.
		OrderCommentActivity second = review("Again", 5);
		waitFor(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(second.isFinishing());
	}

	@Test
	public void emojiStopsTheReviewBeforeSending() throws Exception {
		int before = reviewsOfTea();
		// The text ends in a surrogate pair; the screen refuses it with the toast 评价不支持表情等符号 and
		// sends nothing, so the review count is unchanged.
		OrderCommentActivity activity = review("Great \uD83D\uDE00", 5);
		waitFor(() -> "评价不支持表情等符号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, reviewsOfTea());
		assertTrue(!activity.isFinishing());
	}
}
