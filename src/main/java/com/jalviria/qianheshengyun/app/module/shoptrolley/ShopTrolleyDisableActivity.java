/*
 * Hosts the screen of disabled cart goods by committing a ShopTrolleyDisableFragment into
 * fl_content_shop when the activity is created, under the same tag the main cart activity uses.
 * Resume and pause are reported to StatisticsUtil. A new intent only reaches the base class.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;

public class ShopTrolleyDisableActivity extends SwipeBackActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_fragment_layout);
		// No reference to the fragment is stored, so none of this activity's later callbacks call
		// into it.
		ShopTrolleyDisableFragment shopTrolleyDisableFragment = new ShopTrolleyDisableFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();	
		ft.replace(R.id.fl_content_shop, shopTrolleyDisableFragment, "shopTrolleyFragment");
		ft.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtil.onPause(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

}
