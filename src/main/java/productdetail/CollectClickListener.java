/*
 * Forwards a tap on the collect control to the owning GoodsDetailAdapter's collectListener,
 * passing the entity's collection product value. Taps are dropped while owner.collectAnimating is
 * set, and RefreshRunnable clears that flag.
 */
package productdetail;

import android.view.View;

import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;

class CollectClickListener implements View.OnClickListener {
	final GoodsDetailAdapter owner;

	private final GoodsResponseEntity entity;

	CollectClickListener(GoodsDetailAdapter owner, GoodsResponseEntity entity) {
		this.owner = owner;

		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (!owner.collectAnimating) {
			owner.collectListener.onCollectGoodsClick(entity.getCollectionProduct());
		}
	}
}
