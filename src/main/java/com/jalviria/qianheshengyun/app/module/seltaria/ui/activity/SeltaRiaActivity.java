/*
 * Flash sale screen. It finds the tab strip and pager, fills the pager with one list fragment per
 * fixed time-slot title and links the tabs to it. The five titles give five SeltaRiaDialogFragment
 * pages, and each page's time argument is its index, "0" to "4", not the title text. The alarm DAO
 * is opened on the application context and queried once at creation.
 */
package com.jalviria.qianheshengyun.app.module.seltaria.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.seltaria.ui.fragment.SeltaRiaDialogFragment;

import app.db.alarm.AlarmDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 闪购的Activity
 */
public class SeltaRiaActivity extends BaseActivity {
    private AlarmDaoImpl mAlarmClockDao;

    private SeltaRiaPagerAdapter adapter;

    private PagerSlidingTabStrip mTabs;
    private ViewPager mPager;

    private int startItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_seltaria);
        // initView must run first, because setView uses mPager and mTabs and would throw a
        // NullPointerException on null fields.
        initView();
        setView();

        mAlarmClockDao = new AlarmDaoImpl(getApplicationContext());
        mAlarmClockDao.queryAll();

        new JSONArray();
    }

    /**
     * 传数据到viewPage转换成fragment
     */
    private void setView() {
        String[] dataTitle = {"8:00", "10:00", "12:00", "14:00", "16:00"};
        // At onCreate the adapter field is still null, so a new adapter is built; the else branch
        // reuses whatever adapter the pager already holds.
        if (adapter == null) {
            adapter = new SeltaRiaPagerAdapter(getSupportFragmentManager(), setFragmentView(dataTitle.length), dataTitle);
        } else {
            adapter = (SeltaRiaPagerAdapter) mPager.getAdapter();
        }
        mPager.setAdapter(adapter);
        mTabs.setupWithViewPager(mPager, startItem, 5, false);

    }

    /**
     * 为闪购界面设置fragment
     */
    private List<Fragment> setFragmentView(int pageCount) {
        List<Fragment> list = new ArrayList<Fragment>();
        for (int i = 0; i < pageCount; i++) {
            // The index, not the slot title, is passed as the time argument; index 0 is the only
            // page the fragment builds without alarm clocks.
            list.add(SeltaRiaDialogFragment.newInstance("" + i));
        }
        return list;
    }

    /**
     * 找到闪购界面的View
     */
    private void initView() {
        mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_flash_sales);
        mPager = (ViewPager) findViewById(R.id.mViewPager_flash_sales);
        setHeadTiltil(R.id.title_flash_sales, 0, "闪购商品", this);
    }

    /**
     * fragment的适配器
     */
    public class SeltaRiaPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private String[] titles;

        public SeltaRiaPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must be at least as long as fragments, because getCount comes from the
            // fragment list; here both have five entries.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
