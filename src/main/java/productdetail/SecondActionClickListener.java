/*
 * Logs an analytics event through the owner's context, then switches the owning GoodsDetailAdapter
 * to its details tab.
 */
package productdetail;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class SecondActionClickListener implements View.OnClickListener {
	final GoodsDetailAdapter owner;

	SecondActionClickListener(GoodsDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(owner.context, "1013");
		owner.selectDetailsTab();
	}
}
