/*
 * Expands or collapses a coupon row's usage explanation on click. The expanded state is stored in
 * the coupon's isExpandLimitExplain flag, so it follows the coupon rather than the recycled row.
 * Each click flips the flag, records an analytics event, and has the adapter restyle the holder
 * captured when the row was bound.
 */
package coupon.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;

class ExplainToggleListener implements View.OnClickListener {

	final CouponListAdapter2 adapter;
	private final CouponInfoEntity entity;
	private final CouponListAdapter2.ContentViewHolder holder;

	ExplainToggleListener(CouponListAdapter2 adapter, CouponInfoEntity entity, CouponListAdapter2.ContentViewHolder holder) {
		this.adapter = adapter;
		this.entity = entity;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Collapsing and expanding report different event codes before the visuals change.
		if (entity.isExpandLimitExplain)
		{
			AnalyticsUtil.onEvent(adapter.activity.getApplicationContext(), "1406");
			entity.isExpandLimitExplain = false;
			adapter.collapseExplain(holder);
		}
		else
		{
			AnalyticsUtil.onEvent(adapter.activity.getApplicationContext(), "1405");
			entity.isExpandLimitExplain = true;
			adapter.expandExplain(holder);
		}
	}
}
