/*
 * Opens ProductDetailActivity for a goods code and checks its ProductCommentView: paging of the
 * review list, the total on the all button, a grade filter, and the empty page for goods without
 * reviews. The tests reach into the view's holder for its adapter, list and buttons, and wait on
 * the adapter's item count because loading finishes asynchronously.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reviews page inside the goods detail, paged, with its grade filters. */
public class ProductCommentViewTest extends AppTestCase {

	private static ProductCommentView commentsOf(String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
		intent.putExtra("goodsNum", code);
		ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
		// Two seconds of main-looper time let the detail screen finish its start-up work before
		// the comment view is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return (ProductCommentView) detail.findViewById(R.id.commentview);
	}

	@Test
	public void reviewsShowPageByPage() throws Exception {
		ProductCommentView view = commentsOf("8016000001");
		view.showComments();
		assertTrue(view.isCommentVisible());
		// The first page holds ten of the twelve reviews the all button counts, so position 10 is
		// the loading row drawn below.
		waitFor(() -> view.holder.adapter.getItems().size() >= 10);
		assertEquals("  全部(12)  ", view.holder.allButton.getText().toString());
		// drawing the loading row at the end asks for the next page, which is appended
		view.holder.adapter.getView(10, null, view.holder.listView);
		// The second page appends the remaining two, for 12 in all.
		waitFor(() -> view.holder.adapter.getItems().size() == 12);
		view.hideComments();
		assertFalse(view.isCommentVisible());
	}

	@Test
	public void gradeFilterShowsItsReviewsOrTheEmptyPage() throws Exception {
		ProductCommentView view = commentsOf("8016000001");
		view.showComments();
		// The filter buttons exist only once the header has loaded, hence the wait before
		// clicking.
		waitFor(() -> view.holder.badButton != null);
		view.holder.badButton.performClick();
		waitFor(() -> view.holder.adapter.getItems().size() == 1);
		assertEquals("Arrived dented", view.holder.adapter.getItems().get(0).getCommentContent());

		ProductCommentView none = commentsOf("8016000002");
		none.showComments();
		waitFor(() -> none.holder.noDataView.getVisibility() == View.VISIBLE);
		assertEquals("暂无评价", none.holder.noDataText.getText().toString());
	}
}
