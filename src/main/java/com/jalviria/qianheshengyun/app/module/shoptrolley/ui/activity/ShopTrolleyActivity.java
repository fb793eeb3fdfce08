/*
 * Hosts ShopTrolleyFragment as the cart screen and forwards lifecycle and input events to it.
 * onCreate puts the fragment in fl_content_shop, resume and pause are reported to analytics, and a
 * new intent refreshes the cart while the fragment is visible.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment.ShopTrolleyFragment;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

public class ShopTrolleyActivity extends SwipeBackActivity {

	private ShopTrolleyFragment shopTrolleyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_fragment_layout);
		shopTrolleyFragment = new ShopTrolleyFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The tag lets the fragment be looked up later through the fragment manager.
		transaction.replace(R.id.fl_content_shop, shopTrolleyFragment, "shopTrolleyFragment");
		transaction.commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPause(this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onNewIntent runs when this existing instance receives a new intent; the refresh is
		// skipped if the fragment is not visible.
		if (shopTrolleyFragment != null)
			if (shopTrolleyFragment.isVisible()) {

				shopTrolleyFragment.refreshCart();
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On back, the fragment can update the cart if it is in edit mode.
			if (shopTrolleyFragment != null && shopTrolleyFragment.isVisible())
				shopTrolleyFragment.refreshCartIfEditing();
		}
		// The super call still handles the key, so the back action goes ahead after any refresh.
		return super.onKeyDown(keyCode, event);
	}

}
