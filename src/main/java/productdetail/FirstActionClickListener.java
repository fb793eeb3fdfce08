/*
 * Logs an analytics event through the owner's context, then switches the owning GoodsDetailAdapter
 * to its goods tab.
 */
package productdetail;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class FirstActionClickListener implements View.OnClickListener {
	final GoodsDetailAdapter owner;

	FirstActionClickListener(GoodsDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(owner.context, "1012");
		owner.selectGoodsTab();
	}
}
