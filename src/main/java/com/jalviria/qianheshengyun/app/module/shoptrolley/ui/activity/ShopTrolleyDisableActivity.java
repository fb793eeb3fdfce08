/*
 * Hosts ShopTrolleyDisableFragment, which lists invalid products, in the same container layout
 * used by ShopTrolleyActivity. Resume and pause are reported to analytics. Unlike the cart
 * activity, it keeps no reference to its fragment and takes no extra action on a new intent or the
 * back key.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment.ShopTrolleyDisableFragment;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

/**
 * 失效商品
 */

public class ShopTrolleyDisableActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_fragment_layout);
		ShopTrolleyDisableFragment shopTrolleyDisableFragment = new ShopTrolleyDisableFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Uses the same tag string as ShopTrolleyActivity, so lookups by that tag find whichever
		// fragment this activity holds.
		transaction.replace(R.id.fl_content_shop, shopTrolleyDisableFragment, "shopTrolleyFragment");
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

	/**
	 * Only the default handling runs; the displayed fragment is not refreshed.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
