/*
 * Builds the flash-sale screen: a tab strip over a ViewPager with one page for each fixed time
 * slot. Each page is a SeltaRiaDialogFragment that is given its slot index as a string. initView
 * must run before setView, because setView uses both mPager and mTabs. After that, an
 * AlarmClockDao is created and all of its rows are queried.
 */
package com.jalviria.qianheshengyun.app.module.seltaria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.module.BaseActivity;

import dao.AlarmClockDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 秒杀活动界面
 */
public class SeltaRiaActivity extends BaseActivity {
	private PagerSlidingTabStrip mTabs;
	private ViewPager mPager;
	/**
	 * Index of the tab selected first; 0 opens the first slot.
	 */
	private int startItem = 0; //指定从哪个时间开始
	private TabPagerAdapter adapter;
	private AlarmClockDao mAlarmClockDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_seltaria);
		initView();
		setView();
		mAlarmClockDao = new AlarmClockDao(getApplicationContext());
		mAlarmClockDao.queryAll();
		
		JSONArray jsonArray = new JSONArray();
		
	}

	private void setView() {
		// Five slots; the 5 passed to setViewPager below matches this length.
		String[] times = {"8:00", "10:00","12:00", "14:00", "16:00"};
		
		// The adapter is null on the first call, so a new one is always built from onCreate; the
		// else branch only takes over the adapter already on the pager.
		if (adapter==null){
			adapter = new TabPagerAdapter(getSupportFragmentManager(), setFragmentView(times.length),times);
		}else {
			adapter = (TabPagerAdapter) mPager.getAdapter();
		}
		mPager.setAdapter(adapter);
		mTabs.setViewPager(mPager, startItem, 5,false);
	}

	/**
	 * 创建页面集合
	 * @param size 集合长度
	 * @return 页面集合
	 */
	private List<Fragment> setFragmentView(int size) {
		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < size; i++) {
			// Pages get their index, not the clock text, so the first slot receives "0", which the
			// page treats as already started.
			fragments.add(SeltaRiaDialogFragment.newInstance(i+""));
		}
		return fragments;
	}

	private void initView() {
		mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_flash_sales);
		mPager = (ViewPager) findViewById(R.id.mViewPager_flash_sales);
		setHeadTiltil(R.id.title_flash_sales, 0, "闪购商品", this);
	}


	/**
	 * Tab页适配器
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;
		private String[] titles;
		
		public TabPagerAdapter(FragmentManager fm,
				List<Fragment> fragments, String[] titles) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int arg0) {
			// Positions index straight into the list, so fragments and titles must have the same
			// length.
			return fragments.get(arg0);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
