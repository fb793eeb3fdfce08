/*
 * Binds a list of logistics trace entries, one inflated logistical_item row per entry, with the
 * first entry highlighted and the last separator hidden. Each row's views are looked up through
 * ViewFinder.findViewCached and then styled by position in bindView.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.AutoPhoneTextView;
import com.jalviria.qianheshengyun.app.entity.trace.KJTExpressDetailInfo;

import ui.adapter.BaseListAdapter;
import app.utils.ViewFinder;

import java.util.List;

public class LogisticsTraceAdapter extends BaseListAdapter<KJTExpressDetailInfo> {

	public LogisticsTraceAdapter(Context context,
			List<KJTExpressDetailInfo> items) {
		super(context, items);
	}

	@Override
	protected View createView(int position, LayoutInflater inflater,
			ViewGroup parent) {
		return inflater.inflate(R.layout.logistical_item, parent, false);
	}

	@Override
	protected void bindView(int position, KJTExpressDetailInfo item,
			View converView) {

		TextView logisticslook_time = (TextView) ViewFinder.findViewCached(
				converView, R.id.tv_logisticslook_time);
		AutoPhoneTextView logisticslook_detail = (AutoPhoneTextView) ViewFinder
				.findViewCached(converView, R.id.tv_logisticslook_detail);
		ImageView imageView = (ImageView) ViewFinder.findViewCached(converView,
				R.id.iv_logisticslook_pointimg);
		View singleView = ViewFinder.findViewCached(converView,
				R.id.view_singleline);

		// An empty context or time leaves the view's existing text untouched rather than clearing
		// it.
		if (!TextUtils.isEmpty(item.getContext())) {
			logisticslook_detail.setText(item.getContext());
		}

		if (!TextUtils.isEmpty(item.getTime())) {
			logisticslook_time.setText(item.getTime());
		}

		// The separator under the last row is hidden only when there are at least two rows: with 3
		// items, position 2 hides it, while a single item at position 0 keeps it visible.
		if (getCount() > 1 && position == getCount() - 1) {
			singleView.setVisibility(View.GONE);
		} else {
			singleView.setVisibility(View.VISIBLE);
		}
		// Position 0 is drawn in the scheme color with the brown dot, and every other position
		// uses the gray text color and gray dot. Both branches set both text colors and the dot
		// image, so the style depends only on the position.
		if (position == 0) {
			logisticslook_time.setTextColor(getContext().getResources()
					.getColor(
							com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
			logisticslook_detail.setTextColor(getContext().getResources()
					.getColor(
							com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
			imageView.setImageResource(R.drawable.icon_dot_brown);
		} else {
			logisticslook_time.setTextColor(getContext().getResources()
					.getColor(
							com.dalsaza.sdk.pay.R.color.color_global_colorblack6));
			logisticslook_detail.setTextColor(getContext().getResources()
					.getColor(
							com.dalsaza.sdk.pay.R.color.color_global_colorblack6));
			imageView.setImageResource(R.drawable.icon_dot_gray);
		}

	}

}
