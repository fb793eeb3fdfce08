/*
 * Toggles the header's sale content between expanded and collapsed, keeping the sale label row and
 * the arrow icon in step with it.
 */
package productdetail;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;

class ExpandToggleClickListener implements View.OnClickListener {
	final GoodsDetailAdapter owner;

	ExpandToggleClickListener(GoodsDetailAdapter owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View view) {
		// The current isExpanded state picks the branch: expanding shows the label row with the
		// arrow-down icon, and collapsing hides it with the arrow-up icon.
		if (!owner.headerHolder.saleContentView.isExpanded()) {
			owner.headerHolder.saleContentView.expand();
			owner.headerHolder.saleLabelLayout.setVisibility(View.VISIBLE);
			owner.headerHolder.downArrow.setImageResource(R.drawable.icon_productdetail_sale_arrowdown);
		} else {

			owner.headerHolder.saleContentView.collapse();
			owner.headerHolder.saleLabelLayout.setVisibility(View.GONE);
			owner.headerHolder.downArrow.setImageResource(R.drawable.icon_productdetail_sale_arrow_up);
		}
	}
}
