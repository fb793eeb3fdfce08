/*
 * Shows a static about screen: onCreate inflates the layout and fills four text views, while
 * onResume and onPause report the page start and end to analytics under the page code held in
 * mPager.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

/**
 * @category 关于我们
 * 
 */
public class AboutUsActivity extends SwipeBackActivity {

	/**
	 * Page code shared by both analytics calls, so the start and end events pair under the same
	 * value.
	 */
	private String mPager = "1011";
	private TextView mAppName;
	private TextView mAppVersion;
	private TextView mCompanyName;
	private TextView mVersionBelongs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		inintView();
	}

	@Override
	public void onResume() {
		AnalyticsUtil.onPageStart(AboutUsActivity.this, mPager);
		super.onResume();
	}

	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(AboutUsActivity.this, mPager);
		super.onPause();
	}

	/**
	 * Sets the header title, then builds the version line as "V " + app version + " For Android",
	 * e.g. version 3.2 gives "V 3.2 For Android"; the other three lines come from string
	 * resources.
	 */
	private void inintView() {
		setHeadTiltil(R.id.aboutus_title, 0, getResources().getString(R.string.setting_aboutus), this);
		mAppName = (TextView) findViewById(R.id.tv_appname);
		mAppVersion = (TextView) findViewById(R.id.tv_appversion);
		mCompanyName = (TextView) findViewById(R.id.tv_companyname);
		mVersionBelongs = (TextView) findViewById(R.id.tv_versionbelongs);

		mAppVersion.setText("V " + DeviceUtils.getAppVersion(this) + " For Android");
		mAppName.setText(getResources().getString(R.string.setting_aboutus_appname));
		mCompanyName.setText(getResources().getString(R.string.setting_aboutus_companyname));
		mVersionBelongs.setText(getResources().getString(R.string.setting_aboutus_versionbelongs));
	}
}
