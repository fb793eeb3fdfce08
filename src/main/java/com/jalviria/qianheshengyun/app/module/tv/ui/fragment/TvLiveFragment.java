/*
 * Shows a week of TV schedule pages under a date tab strip. onCreate inflates the root view,
 * creates the DateChangeListener, looks up the views and issues one request. TvLiveRequestCallback
 * then sets selectedDate from the server's date and calls updateDates, which builds seven dates
 * ending at it with one TvLiveListFragment per date. It binds the pager and tab strip with the
 * newest page selected, and that page receives the fetched response through setData. The package's
 * helper classes read and write the package-private fields directly, so they share this fragment's
 * state.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.TodayProduct;
import com.jalviria.qianheshengyun.app.entity.request.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.response.TvLiveListResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.tv.ui.activity.TvLiveActivity;

import app.http.HttpCallback;
import app.tvlive.data.TvLiveDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @function 电视节目单 大约每天一个
 * 
 */
public class TvLiveFragment extends BaseCommonFragment {

	/**
	 * Number of dates buildDateList produces, and so the initial page count.
	 */
	private static final int DAY_COUNT = 7; // 日期页面总数

	/**
	 * dayCount - 1 indexes the newest of the DAY_COUNT sorted dates, used both as the selected tab
	 * and as the page given the fetched response, so it must stay equal to DAY_COUNT.
	 */
	private final int dayCount = 7; // 日期页面总数

	/**
	 * 根视图
	 */
	private View rootView;
	
	public TvLiveFragment() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated once here rather than in onCreateView, so initViews and loadData can run before
		// any view is requested, and the same tree is reused whenever the view is recreated.
		rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.activity_tv, null, false);
		// dateListener must exist before createListFragment hands it to each page.
		dateListener = new DateChangeListener(this);
		initViews();
		// Runs after initViews because the offline path and the callbacks touch the views looked
		// up there.
		this.loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A reused root view may still sit in an earlier container, and returning it while
		// attached would make the framework throw when adding it, so that container's children are
		// dropped first.
		if (parent != null) { 
			parent.removeAllViewsInLayout();  
		}
		
		// animationView is only assigned here, so showLoading and hideLoading require onCreateView
		// to have run.
		animationView = (RelativeLayout)rootView.findViewById( R.id.tv_animation);	
		return rootView;
	}

	/**
	 * 页面滑动器
	 */
	ViewPager viewPager;
	
	/**
	 * 页面滑动器对应的滑动条
	 */
	PagerSlidingTabStrip tabStrip;
	
	/*添加loading动画图片View*/
	ImageView loadingImage;
	/*加载动画*/  
    AnimationDrawable loadingAnimation;
	
	/*动画效果view*/
	View animationView;
	
	/**
	 * Hides the tabs and pager and starts the pullrefreshloading frame animation; hideLoading or
	 * message 1 to LoadingHandler restores them.
	 */
	protected void showLoading(){
		tabStrip.setVisibility( View.GONE);
		tabLineBottom.setVisibility( View.GONE);
		viewPager.setVisibility( View.GONE);
		
		animationView.setVisibility(View.VISIBLE);
		loadingImage = (ImageView) animationView.findViewById(R.id.pull_loading);
		loadingImage.setBackgroundResource(R.anim.pullrefreshloading);
	    loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
	    startLoadingAnimation();
	}
	/**
	 * @function 加载动画
	 */
	private void startLoadingAnimation() {
		loadingAnimation.start();
	}
	
	Message message = null;
	
	/**
	 * Built with the no-argument Handler constructor at field initialization, so it delivers on
	 * the Looper of the thread that constructs the fragment.
	 */
	private Handler handler = new LoadingHandler(this);

	public void hideLoading(){
		// Reads the animation from loadingImage, which only showLoading assigns, so this must
		// follow a showLoading call.
		AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		if(loadingAnimation.isRunning()){
			loadingAnimation.stop();
		}		
		animationView.setVisibility(View.GONE);
		tabStrip.setVisibility( View.VISIBLE);
		tabLineBottom.setVisibility( View.VISIBLE);
		viewPager.setVisibility( View.VISIBLE);
		
	}
	
	
	/**
	 * 视图，初始状态GONE
	 */
	private RelativeLayout noNetLayout;
	
	/**
	 * 提示文本
	 */
	private TextView noNetText;

	/**
	 * tab条下的分割线
	 */
	View tabLineBottom;
	
	/**
	 * 数据发生变化，标题变化回调
	 */
	private TvLiveActivity.TitleListener titleListener;

	/**
	 * 日期选择
	 */
	Date selectedDate;
	
	/**
	 * 日期选中时的变化监听
	 */
	DateListener dateListener;

	/**
	 * 通知标题更新器
	 * 
	 * @param title
	 */
	void notifyTitleListener(String title) {
		// Title changes made before the activity attaches a listener are dropped.
		if (titleListener != null) {
			titleListener.onTitleChanged(title);
		}
	}

	/**
	 * 更新日期
	 */
	public void updateDates(Date selectedDate, List<TodayProduct> products) {
		try{
			// Each call rebuilds the dates and a fresh adapter, replacing any pages appended
			// earlier.
			this.dates = this.buildDateList(selectedDate); 
			
			// Skipped when the activity is gone or finishing, so no adapter is built on that
			// fragment manager. An exception while building is caught and leaves the previous tabs
			// as they were.
			if(this.dates!=null&&this.dates.size()!=0&&this.getActivity()!=null&&!this.getActivity().isFinishing()){						
				// Only the selected page (today) gets the response already fetched; the other pages
				// request their own data when they become visible.
				this.pagerAdapter = new DatePagerAdapter(this.getActivity().getSupportFragmentManager(), this.createFragments(dayCount - 1), dates);
				this.viewPager.setAdapter(this.pagerAdapter);
				// dayCount - 1 makes the strip start on the newest date, the page holding the
				// fetched response.
				this.tabStrip.setupWithViewPager(this.viewPager, dayCount - 1, 
						0, false);
				setTabVisibility(View.VISIBLE);
			}
		} catch(Exception e){}

	}

	private void setTabVisibility(int visibility) {
		tabStrip.setVisibility(visibility);
		tabLineBottom.setVisibility( visibility);
	}

	/**
	 * TAB下的内容页面集合
	 */
	private List<Fragment> createFragments(int current) {
		// Precondition: dates was filled by buildDateList; updateDates checks this before calling.
		if (dates == null || dates.size() == 0) {
			throw new NullPointerException("需要先调用 setDatas()");
		}
		List<Fragment> fragments = new ArrayList<Fragment>();
		TvLiveListFragment fragment;
		Date date;
		for (int i = 0; i < dates.size(); i++) {
			date = dates.get(i);
			fragment = createListFragment(DateUtils.toDateString(date));
			// With seven dates and current 6, only page 6 gets setData and renders in its own
			// onCreate; pages 0 to 5 request their dates when refreshed.
			if (i == current) {//请求回来的是第一个时候执行渲染无需再次请求网络
				fragment.setData(responseEntity, request);
			} 
			fragments.add(fragment);
		}
		return fragments;
	}

	/**
	 * 内部创建指定日期的ListFragment
	 * 
	 * @param dateText
	 * @return
	 */
	final TvLiveListFragment createListFragment(String dateText) {
		// The date text goes into the arguments under "date", which TvLiveListFragment.onCreate
		// reads, and the shared dateListener lets the page report the server date back.
		TvLiveListFragment fragment = new TvLiveListFragment();
		
		fragment.setDateListener(dateListener);
		Bundle bundle = new Bundle();
		bundle.putString("date", dateText);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 内容页适配器
	 *
	 */
	public class DatePagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;
		private List<Date> dates;

		@Override
		public CharSequence getPageTitle(int position) {
			return formatPageTitle(position);
		}

		public DatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Date> date) {
			super(fm);
			this.fragments = fragments;
			// Kept by reference, so this is the same list as the outer dates field and addPage
			// extends both.
			this.dates=date;
			
		}

		public void addPage(Fragment fragment, Date date) {
			// Both lists grow together so fragments.get(i) and dates.get(i) stay paired for the
			// same page.
			fragments.add(fragment);
			dates.add(date);
			this.notifyDataSetChanged();
		}

		public String formatPageTitle(int position) {
			String title = null;
			if(this.dates!=null&&this.dates.size()!=0){
				Date date = this.dates.get(position);
				// Example: the page whose date equals selectedDate is titled "今天", a newline and
				// its MM_DD date, while other pages show their weekday alias. selectedDate is read
				// at call time, so advancing it moves the "今天" label to the newest page.
				String dateText = DateUtils.compareDate(date, selectedDate) != 0
						? DateUtils.getWeekday(date).getChineseAliasName() : "今天";
				String dateData = DateUtils.formatDate(date, DateStyle.MM_DD);
				title = new StringBuilder().append(dateText).append("\n").append(dateData).toString();
			}

			return title;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}
	}

	DatePagerAdapter pagerAdapter; // 页面配置

	private List<Date> dates;  //save tab date
	
	/**
	 * 日期前置, 获取指定时间前几天的日期列表
	 */
	private List<Date> buildDateList(Date current) {
		// Example: for date D the loop adds D, D-1 through D-6, and sorting ascending yields D-6
		// through D, so D ends at index 6, which is dayCount - 1.
		List<Date> list = new ArrayList<Date>();

		Date date = current;
		for (int i = 0; i < DAY_COUNT; i++) {
			list.add(i, date);
			date = DateUtils.addDays(date, -1);
		}
		Collections.sort(list);

		return list;
	}

	private void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_tvListPager);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_pagertag);
		tabStrip.setScrollX(tabStrip.getMeasuredWidth());
		//设置tab的内容显示 
		tabStrip.setTnter(new TabTitleProvider(this));
		
		//设置tab的点击回调
		tabStrip.setOnClickCurrentItem(new TabClickListener(this));
		
		noNetLayout = (RelativeLayout)rootView.findViewById( R.id.in_tv_nonte);
		noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		// A click anywhere on the no-network view retries loadData.
		noNetLayout.setOnClickListener(new RetryClickListener(this));
		tabLineBottom = rootView.findViewById(R.id.psts_line_bottom);
	}
	
	/**
	 * 请求回来的有效数据
	 */
	TvLiveListResponseEntity responseEntity;
	
	/**
	 * 请求对象
	 */
	TvLiveListRequest request;

	/**
	 * @function 真正执行电视节目请求
	 */
	final void loadData() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// Passes an empty date string and page 0; the date the pages use comes back as the
			// response's system date.
			TvLiveDataManager.getInstance().loadTvLiveList(this.getActivity(), "", 0, requestCallback);
		} else {
			showNoNetwork();
		}
	}

	
	HttpCallback requestCallback = new TvLiveRequestCallback(this);


	
	void showNoNetwork() {
		noNetLayout.setVisibility(View.VISIBLE);
		noNetText.setText(getString(R.string.connectCanot));
		// An empty title makes TvLiveTitleUpdater fall back to the default name.
		notifyTitleListener("");	
	}
	
	/**
	 * Unlike showNoNetwork, this leaves the title unchanged.
	 */
	void showNetTimeout() {
		noNetLayout.setVisibility(View.VISIBLE);
		noNetText.setText(getString(R.string.connectTimeOut));
	}
	
	
	void hideNoNetwork() {
		if (noNetText.getVisibility() == View.VISIBLE) {
			noNetLayout.setVisibility(View.GONE);
		}
	}

	
	
	public void setTitleListener(TvLiveActivity.TitleListener listener) {
		this.titleListener = listener;
	}
	
	
	
	/**
	 * 电视直播日期变化监听
	 * @filename TvLiveFragment.java
	 * 
	 */
	public interface DateListener {
		/**
		 * 
		 * @function (主要是在TvLiveFragment中切换当前节目的data时用到)
		 * @param date
		 */
		public void onDateChanged(String date);
		
		/**
		 * Returns the selected date as YYYY_MM_DD text, the form pages compare their own dates in.
		 */
		public String getCurrentDate();
	}
	
}
