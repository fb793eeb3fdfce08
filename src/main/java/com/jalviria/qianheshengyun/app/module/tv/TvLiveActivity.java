/*
 * Hosts the TV live screen by placing a single TvLiveFragment in the fg_tvLive container and
 * registering a TitleCallback so that fragment can set the header title. After recreation it
 * reuses the fragment the fragment manager restored instead of adding another. Page resume and
 * pause are reported for statistics, and TvLiveManager is released when the activity is destroyed.
 */
package com.jalviria.qianheshengyun.app.module.tv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.module.BaseActivity;

public class TvLiveActivity extends BaseActivity {

	private final String mPager = "1003"; // 统计的页面名称

	TvLiveFragment mTvLiveFg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tvlive);

		initFragment(savedInstanceState);
	}

	private void initFragment(Bundle savedInstanceState) {
		// After recreation the fragment manager has already restored the fragment under this tag,
		// so it is looked up instead of adding a second copy.
		if (savedInstanceState != null) {
			mTvLiveFg = (TvLiveFragment) getSupportFragmentManager().findFragmentByTag("tvLiveFragment");
		}
		if (mTvLiveFg == null) {
			mTvLiveFg = new TvLiveFragment();
			showTvLiveFragment();
		}
		// Set on new and restored fragments alike, since titleCallback is a plain field that a
		// restored instance starts without.
		mTvLiveFg.setTitleCallback(new TitleCallback() {

			@Override
			public void onTitleChange(String bannerName) {
				setTitleString(bannerName);

			}
		});
	}

	public interface TitleCallback {
		void onTitleChange(String bannerName);
	}

	public void setTitleString(String bannerName) {
		setHeadTiltil(R.id.tv_title, 0, bannerName, this);
	}

	/**
	 * 显示电视直播 fragment
	 */
	private void showTvLiveFragment() {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit);
		t.replace(R.id.fg_tvLive, mTvLiveFg, "tvLiveFragment");
		t.commit();
	}

	@Override
	protected void onDestroy() {
		TvLiveManager.release();
		super.onDestroy();
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// The animations callers pass are ignored and replaced by anim_enter and anim_exit.
		super.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
	}

	@Override
	protected void onResume() {
		StatisticsUtil.onPageResume(this, mPager);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatisticsUtil.onPagePause(this, mPager);
		super.onPause();
	}

}
