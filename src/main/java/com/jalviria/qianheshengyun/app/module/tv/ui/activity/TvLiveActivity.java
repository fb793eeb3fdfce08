/*
 * Hosts the TV schedule screen. onCreate loads the layout and puts one TvLiveFragment, tagged
 * "tvLiveFragment", into the fg_tvLive container. It wires the fragment to a TvLiveTitleUpdater so
 * schedule data can change the header title. After the process was killed, the saved bundle is
 * used to find or rebuild the fragment instead of creating a blank one. Lifecycle hooks report
 * page start and end to analytics and release the TvLiveDataManager instance when the activity is
 * destroyed.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.tv.ui.fragment.TvLiveFragment;

import app.tvlive.data.TvLiveDataManager;

/**
 * @function TvActivity
 * 
 */
public class TvLiveActivity extends BaseActivity {

	/**
	 * Page id sent with both analytics calls, so onResume and onPause report the same page.
	 */
	private final String mPager= "1003";
	
	/**
	 * 节目单操作监听
	 */
	public interface TitleListener {
		/**
		 * @function 标题变化
		 */
		void onTitleChanged(String title);
	}
	
	TvLiveFragment mTvLiveFg;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tvlive);
		initFragment(savedInstanceState);

	}

	/**
	 * The title listener is not part of saved state, so both branches attach a new
	 * TvLiveTitleUpdater before the fragment can be shown.
	 */
	private void initFragment(Bundle savedInstanceState) {
		//1、如果当前异常被杀，这里的Bundle不为空。
		if (savedInstanceState != null) {
			//2、获取Fragment之前的状态信息
			mTvLiveFg = (TvLiveFragment) getSupportFragmentManager().findFragmentByTag("tvLiveFragment");
			if (mTvLiveFg == null) {
				mTvLiveFg = new TvLiveFragment ();
				// setInitialSavedState only applies to a fragment not yet added, which holds here
				// because the tag lookup found nothing.
				mTvLiveFg.setInitialSavedState((Fragment.SavedState) savedInstanceState
						.getParcelable("tvLiveFragment"));
			}
			mTvLiveFg.setTitleListener(new TvLiveTitleUpdater(this));
			// A fragment the manager restored is already added, so replacing it again is skipped.
			if (!mTvLiveFg.isAdded()) {
				showTvLiveFragment();
			}
		} else {
			mTvLiveFg = new TvLiveFragment ();
			mTvLiveFg.setTitleListener(new TvLiveTitleUpdater(this));
			showTvLiveFragment();
		}
	}

	public void setTitleString(String title) {
		setHeadTiltil(R.id.tv_title, 0, title, this);
	}

	private void showTvLiveFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit);
		ft.replace(R.id.fg_tvLive, mTvLiveFg, "tvLiveFragment");
		ft.commit();
	}

	@Override
	protected void onDestroy() {
		// 释放数据管理对象。
		TvLiveDataManager.releaseInstance();
		
		// The data manager is released before super.onDestroy; the fragments obtain it through
		// getInstance for their requests.
		super.onDestroy();
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// The arguments are ignored, so every transition of this activity uses anim_enter and
		// anim_exit, the same pair as the fragment transaction.
		super.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
	}

	@Override
	protected void onResume() {
		AnalyticsUtil.onPageStart(this, mPager);
		super.onResume();
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd(this,mPager);
		super.onPause();
	}
	
}
