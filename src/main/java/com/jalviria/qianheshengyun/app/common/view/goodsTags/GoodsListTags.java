/*
 * A WrapLinearLayout whose children are swapped as a whole by replaceViews, and whose received
 * clicks are forwarded to an ItemClickListener.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.List;

public class GoodsListTags extends WrapLinearLayout implements OnClickListener {

	private ItemClickListener itemClickListener;
	private boolean clickEnabled = true;

	public GoodsListTags(Context context) {
		super(context);
	}

	public GoodsListTags(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void replaceViews(List<View> views, boolean hot) {
		// A null list leaves the current children in place; otherwise every old child is removed
		// before the new ones are added in order.
		if (views != null) {
			clearViews();
			for (View view : views) {
				addView(view);
			}

			invalidate();
		}
	}

	public void clearViews() {
		removeAllViews();
	}

	@Override
	public void onClick(View v) {
		// Forwards only when clicks are enabled and a listener is set. Clicks reach here only from
		// views that were given this layout as their OnClickListener.
		if (clickEnabled && itemClickListener != null) {
			itemClickListener.onItemClick(v);
		}

	}

	public void setViewItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface ItemClickListener {
		public void onItemClick(View view);
	}

}
