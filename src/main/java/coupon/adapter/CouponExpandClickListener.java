/*
 * Handles taps on a coupon row's explanation area. Each tap flips the coupon's
 * isExpandLimitExplain flag, logs one analytics event for collapse and another for expand, and
 * applies the matching layout through the adapter's collapseExplain or expandExplain. The flag
 * lives on the entity, so CouponListAdapter.getView restores the same state when the row is bound
 * again.
 */
package coupon.adapter;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;

class CouponExpandClickListener implements View.OnClickListener{
    private final CouponInfoEntity entity;
    private final CouponListAdapter.CouponItemHolder holder;
    final CouponListAdapter adapter;
    
    CouponExpandClickListener(CouponListAdapter adapter, CouponInfoEntity entity, CouponListAdapter.CouponItemHolder holder){
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }
    
    /**
     * Event "1404" is sent when collapsing and "1403" when expanding; the flag is updated before
     * the views change.
     */
    @Override
    public void onClick(View v) {
        if (entity.isExpandLimitExplain) {
            AnalyticsUtil.onEvent(adapter.context.getApplicationContext(), "1404");
            entity.isExpandLimitExplain = false;
            adapter.collapseExplain(holder.expandFrame, holder.arrowImage, holder.expandLayout, holder.bottomLayout);
        } else {
            AnalyticsUtil.onEvent(adapter.context.getApplicationContext(), "1403");
            entity.isExpandLimitExplain = true;
            adapter.expandExplain(holder.expandFrame, holder.arrowImage, holder.expandLayout, holder.bottomLayout);
        }
    }

}
