package productdetail;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;

class ExpandToggleClickListener implements View.OnClickListener {
	final GoodsDetailAdapter owner;

	ExpandToggleClickListener(GoodsDetailAdapter owner) {
		this.owner=owner;
	}

	/**
	 * The helper's state decides the direction. Content visibility and the arrow icon follow it,
	 * with the down arrow when expanded and the up arrow when collapsed.
	 */
	@Override
	public void onClick(View view) {
		if (owner.headerHolder.expandHelper.isCollapsed()) {
			owner.headerHolder.expandHelper.expand();
			owner.headerHolder.expandedContent.setVisibility(View.VISIBLE);
			owner.headerHolder.expandArrow.setImageResource(R.drawable.icon_productdetail_sale_arrowdown);
		} else {

			owner.headerHolder.expandHelper.collapse();
			owner.headerHolder.expandedContent.setVisibility(View.GONE);
			owner.headerHolder.expandArrow.setImageResource(R.drawable.icon_productdetail_sale_arrow_up);
		}
	}
}
