/*
 * Logs an analytics event through the owner's context, then calls selectFaqTab on the owning
 * GoodsDetailAdapter.
 */
package productdetail;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class ThirdActionClickListener implements View.OnClickListener {
	final GoodsDetailAdapter owner;

	ThirdActionClickListener(GoodsDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(owner.context, "1561");
		owner.selectFaqTab();
	}
}
