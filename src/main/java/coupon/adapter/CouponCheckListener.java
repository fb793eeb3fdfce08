/*
 * Toggles a coupon's checked state when the activity reports a tap on a row, keeping the adapter's
 * selectedCouponCode in step. Selecting a different coupon first unchecks the coupon whose code
 * was remembered, so the previous choice is cleared. The registered listener is then told, and the
 * list is redrawn.
 */
package coupon.adapter;

import app.utils.Logger;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.UseCouponActivity;

class CouponCheckListener implements UseCouponActivity.ItemClickCallback {
	final CouponListAdapter2 adapter;

	CouponCheckListener(CouponListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemChosen(int position,int arg) {
		// Tapping an already checked coupon unchecks it and forgets the remembered code.
		if (adapter.coupons.get(position).isChecked())
		{
			adapter.coupons.get(position).setChecked(false);
			adapter.selectedCouponCode = null;
		}
		else
		{
			adapter.coupons.get(position).setChecked(true);
			Logger.logInfo(CouponListAdapter2.TAG,"    historyCouponCode=" + adapter.selectedCouponCode);
			// The earlier coupon is unchecked only when a code was remembered and it differs from
			// the tapped one. Only the first coupon with that code is unchecked.
			if (!TextUtils.isEmpty(adapter.selectedCouponCode)
					&& !adapter.selectedCouponCode.equals(adapter.coupons.get(position)
					.getCouponCode()))
			{
				for (CouponInfoEntity temp : adapter.coupons)
				{
					if (adapter.selectedCouponCode.equals(temp.getCouponCode()))
					{
						temp.setChecked(false);
						break;
					}
				}
			}
			adapter.selectedCouponCode = adapter.coupons.get(position).getCouponCode();
		}
		// The listener gets the tapped coupon in both branches, so it must read isChecked to tell
		// a choice from a clear.
		if(adapter.listener != null)
			adapter.listener.onCouponSelected(adapter.coupons.get(position));
		// Redraws the rows so getView repaints the selector icons from the new flags.
		adapter.notifyDataSetChanged();
	}
}
