/*
 * Shows the account menu, with one row for changing the password and one for managing addresses.
 * Tapping a row goes to ModifyPasswordClickListener or ManagerAddressClickListener, each of which
 * receives this activity. onResume and onPause report page start and end for statistics under the
 * same page id.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;

public class MyAccountActivity extends SwipeBackActivity{
	
	private RelativeLayout mModifypasswordLayout;
	private RelativeLayout mManagerAddressLayout;
	/**
	 * Page id passed to both statistics calls; the value must match in onResume and onPause.
	 */
	private String mPager="1027";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		
		setHeadTiltil(R.id.title_myaccount, 0, getResources().getString(R.string.myaccount), this);
		// initView must run before registerListener, because the listeners are set on the rows it
		// looks up.
		this.initView();
		this.registerListener();
	}
	
	@Override
	public void onResume() {
		StatisticsUtil.onPageStart(this, mPager);
		super.onResume();
	}
	@Override
	public void onPause() {
		StatisticsUtil.onPageEnd(this, mPager);
		super.onPause();
	}

	private void initView(){
		mModifypasswordLayout = (RelativeLayout) findViewById(R.id.rl_modifypassword);
		mManagerAddressLayout = (RelativeLayout) findViewById(R.id.rl_manageraddress);
	}
	private void registerListener(){
		mManagerAddressLayout.setOnClickListener(new ManagerAddressClickListener(this));
		mModifypasswordLayout.setOnClickListener(new ModifyPasswordClickListener(this));
	}
	
	/**
	* @Description: 判断是否登录
	* @return boolean
	*/
	final boolean isLogin(){
		// Login state comes straight from LoginUtil on each call; nothing is cached in this
		// activity.
		return LoginUtil.isLogin(this);
	}
}
