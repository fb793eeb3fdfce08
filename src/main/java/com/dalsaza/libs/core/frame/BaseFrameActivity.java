/*
 * Base activity that puts every screen inside a shared root layout holding a title bar and an
 * inner content frame. Subclasses return a layout id and a page code. onCreate inflates the layout
 * into the inner frame, binds a NavigationController to the window, and adds a back button that
 * leads to popBack. After onCreate, findViewById and setContentView(View) act on the inner frame
 * only. push sends intents through IntentBus, and a non-empty page code turns on paired analytics
 * calls in onResume and onPause.
 */
package com.dalsaza.libs.core.frame;

import app.utils.PageTransition;
import app.utils.ViewUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalsaza.libs.core.view.navigation.NavigationController;
import com.dalsaza.libs.core.view.navigation.NavigationHost;
import com.dalsaza.public_libs.R;
import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.umeng.analytics.MobclickAgent;

import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 应用程序父Activity基类：
 * 
 */
public abstract class BaseFrameActivity extends FragmentActivity implements
		NavigationHost {
	/**
	 * 导航管理器
	 */
	public NavigationController navigationController;
	private FrameLayout mContentView;

	/**
	 * Request code meaning the push expects no result.
	 */
	private static int NO_BACK_DATA = -1;

	private LinearLayout mLayoutTitle;

	/**
	 * A null or empty value disables the analytics calls in onResume and onPause.
	 */
	private String mPageCode;

	/**
	 * 加载顶层容器布局文件
	 * 
	 * @param savedInstanceState
	 */
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_root_layout);
		// mContentView is still null here, so the overridden findViewById searches the whole
		// window; the same holds for the lookup of the inner frame below.
		mLayoutTitle = (LinearLayout) findViewById(R.id.navigation_root_layout);
		// A value of 0 or less means the subclass supplies no inner layout.
		int layoutResId = onLayoutInflate();
		mPageCode = initPageCode();
		// 内层容器
		mContentView = (FrameLayout) this.findViewById(R.id.view_root_layout);
		// 先把之前的内容清空
		mContentView.removeAllViews();
		// 加入自定义内容视图
		if (layoutResId > 0) {
			View v = View.inflate(getApplicationContext(), layoutResId, null);
			mContentView.addView(v);
		}

		navigationController = new NavigationController(this, this);
		// Bound to the decor view, which contains both the title bar and the inner frame.
		navigationController.bindView(getWindow().getDecorView());

		// --------添加左侧的返回按钮------------------
		ImageButton button = new ImageButton(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Leaves a 5dp gap from the left edge, converted to pixels for this screen's density.
		params.leftMargin = ViewUtil.dp2px(this, 5F);
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.frame_ic_back);
		button.setOnClickListener(new ActivityBackListener(this));
		navigationController.addBackButton(button);
	}

	/**
	 * 设置是否显示页面标题
	 * 
	 * @param isHideTitle
	 */
	public void HideTitle(boolean isHideTitle) {
		// true hides the title bar with GONE so it takes no space; false shows it.
		if (!isHideTitle) {
			mLayoutTitle.setVisibility(View.VISIBLE);
		} else {
			mLayoutTitle.setVisibility(View.GONE);
		}
	}

	protected abstract String initPageCode();

	protected abstract int onLayoutInflate();

	// ---------------为方便框架内外容器引用，重写方法
	/**
	 * 此处为重写方法，对指定位置的视图进行填充
	 */
	@Override
	public void setContentView(View layoutResId) {
		// Replaces only the inner frame's children and keeps the title bar; the resource-id
		// overload used in onCreate is not overridden and still sets the whole window.
		this.mContentView.removeAllViews();
		this.mContentView.addView(layoutResId);
	}

	@Override
	public void popBack() {
		// Plays the exit transition on the inner frame, then finishes the activity.
		PageTransition.popTransition(this.getApplicationContext(),
				this.mContentView, true, null);
		this.finish();

	}

	@Override
	public void push(Intent intent, int requestCode, boolean forResult) {
		Class<? extends Activity> activityClass = BaseFrameActivity.class;
		RoutedIntent connection = new RoutedIntent(activityClass.getName(),
				intent, null);
		// Only requestCode decides between a plain route and one awaiting a result; -1 means no
		// result is awaited.
		if (requestCode == NO_BACK_DATA) {
			IntentBus.getInstance().startRoute(this, connection);
		} else {
			IntentBus.getInstance().startRouteForResult(this, connection, requestCode);
		}
	}

	public void push(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		// Always starts the route without expecting a result.
		RoutedIntent connection = new RoutedIntent(
				BaseFrameActivity.class.getName(), intent, null);
		IntentBus.getInstance().startRoute(this, connection);
	}

	/**
	 * 重写此方法，使外部调用framelayout的findViewById时，首先在内部视图中寻找view
	 */
	@Override
	public View findViewById(int id) {
		// Before mContentView is set the normal window search applies; afterwards only views
		// inside the inner frame are found.
		return mContentView == null ? super.findViewById(id) : mContentView
				.findViewById(id);
	}

	/**
	 * 注册组建点击事件
	 * 
	 * @param l
	 * @param ids
	 */
	public void findListener(View.OnClickListener l, int... ids) {
		// Null or empty ids do nothing; each given id must name a view inside the inner frame,
		// since a missing view would throw on setOnClickListener.
		if (ids != null && ids.length > 0) {
			for (int i = 0; i < ids.length; i++) {
				findViewById(ids[i]).setOnClickListener(l);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The start calls here are paired with the end and pause calls in onPause, using the same
		// page code.
		if (!TextUtils.isEmpty(mPageCode)) {
			MobclickAgent.onPageStart(mPageCode);
			MobclickAgent.onResume(this);
			CollectAgentHelper.instance().onResume(this, mPageCode);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!TextUtils.isEmpty(mPageCode)) {
			MobclickAgent.onPageEnd(mPageCode);
			MobclickAgent.onPause(this);
			CollectAgentHelper.instance().onPause(this, mPageCode);
		}
	}
}
