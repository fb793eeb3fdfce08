/*
 * Loads the TV live list once, then builds a ViewPager of seven TvLiveListFragment pages, one per
 * day ending at the server's system date, under a tab strip with weekday and month-day titles. The
 * view is inflated once in onCreate and reused by every onCreateView. loadData requests through
 * TvLiveManager, and the success callback parses the system date, builds the dates and pages, and
 * hands the fetched response to the last, newest page so it need not request again. Pages call
 * back through the shared DateCallback to report banner names, which go on to the activity's
 * TitleCallback, and to read the selected tab's date.
 */
package com.jalviria.qianheshengyun.app.module.tv;

import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import http.ApiResponse;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.AppConst;
import com.jalviria.qianheshengyun.app.common.util.DateUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.OnClickCurrentItem;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.Tinter;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.TodayProduct;
import com.jalviria.qianheshengyun.app.entity.requestentity.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.responseentity.TvLiveListResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TvLiveFragment extends BaseCommonFragment {

	private View rootView;
	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	DatePagerAdapter pagerAdapter;
	private List<Date> dates;
	private TvLiveListResponseEntity responseEntity;
	private TvLiveListRequest request;
	private RelativeLayout noNetLayout;
	private TextView noNetText;
	/**
	 * Number of day pages; after buildDates sorts ascending, index DAY_COUNT - 1 holds the system
	 * date.
	 */
	private static final int DAY_COUNT = 7;
	private final int pageCount = 7;
	Date currentDate;
	DateCallback dateCallback;
	private TitleCallback titleCallback;
	View bottomLine;
	View animationView;
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	Message message = null;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated here rather than in onCreateView so initViews and loadData can run before the
		// view is attached, and the same view is returned on every later onCreateView.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_tv, null, false);
		dateCallback = new DateCallback() {

			@Override
			public void onBannerName(String bannerName) {
				notifyBanner(bannerName);

			}

			@Override
			public String getSelectedDate() {
				int position = viewPager.getCurrentItem();
				String date = pagerAdapter.getDateTitle(position);
				// Titles have the form weekday, line break, formatted date, so this returns only
				// the date text after the last line break and drops the weekday name.
				return date.substring(date.lastIndexOf("\n") + 1, date.length());
			}
		};
		initViews();
		loadData();
	}

	public interface DateCallback {
		public void onBannerName(String bannerName);

		public String getSelectedDate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// rootView outlives its views across recreation, so it is detached from any earlier parent
		// before being returned again.
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		animationView = (RelativeLayout) rootView.findViewById(R.id.tv_animation);
		return rootView;
	}

	protected void showLoading() {
		tabStrip.setVisibility(View.GONE);
		bottomLine.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		animationView.setVisibility(View.VISIBLE);
		loadingImage = (ImageView) animationView.findViewById(R.id.pull_loading);
		loadingImage.setBackgroundResource(R.anim.pullrefreshloading);
		// The drawable is read back after setBackgroundResource, so loadingAnimation is the
		// instance actually attached to loadingImage.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		startLoadingAnimation();
	}

	private void startLoadingAnimation() {
		loadingAnimation.start();
	}

	public void hideLoading() {
		// Reads the drawable that showLoading attached to loadingImage and stops it only if it is
		// still running.
		AnimationDrawable loadingAnimation2 = (AnimationDrawable) loadingImage.getBackground();
		if (loadingAnimation2.isRunning()) {
			loadingAnimation2.stop();
		}

		animationView.setVisibility(View.GONE);
		tabStrip.setVisibility(View.VISIBLE);
		bottomLine.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHttpRequestSuccess(String taskTag, ApiResponse response) {
		super.onHttpRequestSuccess(taskTag, response);
		hideLoading();
		// Results are applied only while this fragment is visible to the user, but the loading
		// view is hidden either way.
		if (getUserVisibleHint()) {
			hideNoNet();
			responseEntity = (TvLiveListResponseEntity) response.result;
			request = (TvLiveListRequest) response.request;
			if (responseEntity != null) {
				// The server's system date, not the device clock, anchors the seven days and
				// decides which tab is titled 今天.
				currentDate = DateUtil.parseDate(responseEntity.getSystemDate());
				setupPages(currentDate, responseEntity.getProducts());
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String taskTag, ApiResponse response) {
		super.onHttpRequestFailed(taskTag, response);
		hideLoading();
		if (getUserVisibleHint()) {
			showTimeout();
		}
	}

	@Override
	public void onHttpRequestComplete(boolean isSuccess, String taskTag, ApiResponse response) {
		super.onHttpRequestComplete(isSuccess, taskTag, response);
		// Runs after success or failure and uses the last stored response, so a failure that
		// follows an earlier success reapplies the earlier banner name.
		if (responseEntity != null) {
			notifyBanner(responseEntity.getBanner_name());
		}
	}

	private void notifyBanner(String bannerName) {
		if (titleCallback != null) {
			titleCallback.onTitleChange(bannerName);
		}
	}

	/**
	 * Keeps page fragments and their dates in parallel lists, so position i of each refers to the
	 * same day; addPage appends to both before notifying.
	 */
	public class DatePagerAdapter extends FragmentPagerAdapter {

		@Override
		public CharSequence getPageTitle(int position) {
			return getDateTitle(position);
		}

		private List<Fragment> fragments;
		private List<Date> dates;

		public DatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<Date> dateList) {
			super(fm);
			fragments = fragmentList;
			dates = dateList;
		}

		public void addPage(Fragment fragment, Date date) {
			fragments.add(fragment);
			dates.add(date);
			notifyDataSetChanged();
		}

		public String getDateTitle(int position) {
			String dateTag = null;
			String name = null;
			if (dates != null && dates.size() != 0) {
				Date date = dates.get(position);
				// A zero-day interval from currentDate gives 今天, and any other day shows its
				// weekday alias; with no dates the method returns null.
				if (DateUtil.getIntervalDays(date, currentDate) != 0) {
					name = DateUtil.getWeek(date).getChineseAliasName();
				} else {
					name = "今天";
				}
				String dateStr = DateUtil.format(date, DateStyle.MM_DD);
				dateTag = name + "\n" + dateStr;
			}
			return dateTag;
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

	public void setupPages(Date begin, List<TodayProduct> datas) {
		try {
			dates = buildDates(begin);
			// Stops if no dates were built or the activity is gone or finishing, since the pages
			// need its fragment manager.
			if (dates == null || dates.size() == 0 || getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			FragmentManager fm = getActivity().getSupportFragmentManager();
			// Only begin's page receives the response already fetched here; the other pages request
			// their own data when shown.
			List<Fragment> fragments = createFragments(DAY_COUNT - 1);
			// The adapter keeps a reference to this fragment's dates list, so both work from the
			// same seven days.
			pagerAdapter = new DatePagerAdapter(fm, fragments, dates);
			viewPager.setAdapter(pagerAdapter);
			tabStrip.setupWithViewPager(viewPager, DAY_COUNT - 1, 0, false);
			setTabsVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	private void setTabsVisibility(int visibility) {
		tabStrip.setVisibility(visibility);
		bottomLine.setVisibility(visibility);
	}

	// 根据加载的数据来实例化Fragment
	private List<Fragment> createFragments(int selectedIndex) {
		// Requires the dates built by buildDates; with none it throws instead of returning an
		// empty list.
		if (dates == null || dates.size() == 0) {
			throw new NullPointerException("需要先调用 setDatas()");
		}
		List<Fragment> list = new ArrayList<Fragment>();
		for (int i = 0; i < dates.size(); i++) {
			TvLiveListFragment fragment = createListFragment(DateUtil.toDateString(dates.get(i)));
			// Only the page at selectedIndex gets setResponse, so it binds the shared response on
			// creation and skips its first refresh, while the other pages load their own data.
			if (i == selectedIndex) {
				fragment.setResponse(responseEntity, request);
			}
			list.add(fragment);
		}
		return list;
	}

	final TvLiveListFragment createListFragment(String date) {
		TvLiveListFragment fragment = new TvLiveListFragment();
		fragment.setDateCallback(dateCallback);
		Bundle b = new Bundle();
		// The date travels in the arguments bundle in DateUtil.toDateString form, and
		// TvLiveListFragment reads it back in onCreate.
		b.putString("date", date);
		fragment.setArguments(b);
		return fragment;
	}

	// 根据systemdate 生成前七天的日期
	private List<Date> buildDates(Date date) {
		// For a begin day D the loop adds D, D-1, ..., D-6; sorting turns this into D-6 ... D, so
		// the newest day sits at index 6.
		List<Date> dateList = new ArrayList<Date>();
		Date systemDate = date;
		for (int index = 0; index < DAY_COUNT; index++) {
			dateList.add(index, systemDate);
			systemDate = DateUtil.addDay(systemDate, -1);
		}
		Collections.sort(dateList);
		return dateList;
	}

	private void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_tvListPager);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.psts_pagertag);
		tabStrip.setScrollX(tabStrip.getMeasuredWidth());
		tabStrip.setTnter(new Tinter() {

			@Override
			public int getTarget(boolean isSelected) {
				// ColorStateList.valueOf builds a single-colour list that returns its colour for
				// any state, so this yields color_e5504c for the selected tab and color_333333
				// otherwise.
				return ColorStateList.valueOf(isSelected ? AppConst.color_e5504c : AppConst.color_333333)
						.getColorForState(isSelected ? StateSet.WILD_CARD : StateSet.NOTHING,
								AppConst.color_333333);
			}
		});
		tabStrip.setOnClickCurrentItem(new OnClickCurrentItem() {

			@Override
			public void onClickCurrentItem(int postion) {
				viewPager.setCurrentItem(postion);

			}
		});
		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.in_tv_nonte);
		noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		// Tapping the no-network layout repeats the whole initial load.
		noNetLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});

		bottomLine = (View) rootView.findViewById(R.id.psts_line_bottom);
	}

	final void loadData() {
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			// Requests with an empty date and offset 0, whereas each page passes its own date.
			TvLiveManager.getInstance().requestTvLiveList(getActivity(), "", 0, this);
		} else {
			showConnectError();
		}
	}

	void showConnectError() {
		noNetLayout.setVisibility(View.VISIBLE);
		noNetText.setText(getString(R.string.connectCanot));
		// Clears the activity title through the callback, since no banner name is available.
		notifyBanner("");
	}

	void showTimeout() {
		noNetLayout.setVisibility(View.VISIBLE);
		noNetText.setText(getString(R.string.connectTimeOut));
	}

	void hideNoNet() {
		// Hides the layout only when its text view reports itself visible.
		if (noNetText.getVisibility() == View.VISIBLE) {
			noNetLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Banner names reach the activity only once this is set; notifyBanner drops them while it is
	 * null.
	 */
	public void setTitleCallback(TitleCallback titleCb) {
		this.titleCallback = titleCb;
	}

}
