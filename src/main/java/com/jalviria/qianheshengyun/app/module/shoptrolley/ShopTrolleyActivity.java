/*
 * Hosts the cart screen by committing a new ShopTrolleyFragment into the fl_content_shop container
 * when the activity is created. Resume and pause are reported to StatisticsUtil. A new intent or a
 * back key press calls into that fragment, but only while it is visible.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;

public class ShopTrolleyActivity extends SwipeBackActivity{
	
	/**
	 * Holds the same instance that onCreate committed, so later callbacks reach the fragment
	 * actually on screen.
	 */
	private ShopTrolleyFragment shopTrolleyFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_fragment_layout);
		shopTrolleyFragment = new ShopTrolleyFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();	
		ft.replace(R.id.fl_content_shop, shopTrolleyFragment, "shopTrolleyFragment");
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
		// The visibility check skips the refresh when the fragment is not showing, for example
		// before it is attached.
		if(shopTrolleyFragment != null && shopTrolleyFragment.isVisible()) {
			shopTrolleyFragment.refreshCart();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment is told about the back press first, but the event still goes to super, so
		// the default back handling runs afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK && shopTrolleyFragment != null && shopTrolleyFragment.isVisible()) {
			shopTrolleyFragment.refreshCartIfEditing();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

}
