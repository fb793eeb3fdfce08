/*
 * Fragment counterpart of BaseFrameActivity: onCreateView wraps the subclass layout in the shared
 * root layout and binds a NavigationController with a back button. When the fragment is a plugin,
 * the layout is inflated through PluginLoader. Two lazy-load flags make onFirstVisible run once
 * and onVisible run each time the fragment is both created and shown, whichever of onViewCreated
 * and setUserVisibleHint comes last. Intents started for a result pass through the application's
 * plugin wrapping, and a non-empty page code drives analytics in onResume and onPause.
 */
package com.dalsaza.libs.core.frame;

import app.utils.PageTransition;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.dalsaza.libs.core.plugin.PluginLoader;
import com.dalsaza.libs.core.plugin.app.PluginBaseApplication;
import com.dalsaza.libs.core.view.navigation.NavigationController;
import com.dalsaza.libs.core.view.navigation.NavigationHost;
import com.dalsaza.public_libs.R;
import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.umeng.analytics.MobclickAgent;

import routing.IntentBus;
import routing.RoutedIntent;

public abstract class BaseFrameFragment extends Fragment implements
		NavigationHost {

	/**
	 * 导航管理器
	 */
	protected NavigationController navigationController;

	/**
	 * Request code meaning the push expects no result.
	 */
	private static int NO_BACK_DATA = -1;
	private FrameLayout contentView;
	private String pageCode;
	/**
	 * Holds the whole inflated root layout, set in onCreateView.
	 */
	protected View rootView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// viewCreated is true until the first onViewCreated, so loading happens here only if the
		// fragment was marked visible before its view existed; after that, setUserVisibleHint
		// triggers loading.
		if (viewCreated && userVisible)
			lazyLoad();
		viewCreated = false;
	}

	/**
	 * Starts true and is cleared by the first onViewCreated, so true here means the view has not
	 * been created yet.
	 */
	private boolean viewCreated = true;

	/**
	 * Set after the first lazyLoad, so onFirstVisible runs once per fragment instance.
	 */
	private boolean dataLoaded = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// Example: a true hint after the view exists calls lazyLoad at once, while a true hint
		// before onCreateView only records visibility and loading waits for onViewCreated.
		if (userVisible && !viewCreated)
			lazyLoad();
	}

	private boolean userVisible;

	private void lazyLoad() {
		if (!dataLoaded) {
			onFirstVisible();
			onVisible();
			dataLoaded = true;
		} else
			onVisible();
	}

	/**
	 * 加载静态内容
	 */
	protected void onFirstVisible() {
	}

	/**
	 * 每次对用户可见时调用
	 */
	protected void onVisible() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Valid only after onCreateView has set contentView; searches the inner frame, not the title
	 * bar.
	 */
	public View findView(int idRes) {
		return contentView.findViewById(idRes);
	}

	@Override
	public void popBack() {
		// Plays the exit transition on the content frame, then finishes the hosting activity if
		// the fragment is still attached.
		PageTransition.popTransition(this.getActivity(), this.contentView,
				true, null);
		if (getActivity() != null)
			getActivity().finish();
	}

	@Override
	public void push(Intent intent, int requestCode, boolean forResult) {
		Class<? extends Activity> activityClass = BaseFrameActivity.class;
		RoutedIntent connection = new RoutedIntent(activityClass.getName(),
				intent, null);

		// With forResult the route starts from the fragment itself, so the result comes back to
		// it; otherwise it starts from the activity, and nothing happens when the fragment is
		// detached. In both branches a requestCode of -1 means no result is awaited.
		if (forResult) {
			if (requestCode == NO_BACK_DATA) {
				IntentBus.getInstance().startFragmentRoute(this, connection);
			} else {
				IntentBus.getInstance().startFragmentRouteForResult(this, connection,
						requestCode);
			}
		} else if (getActivity() != null) {
			if (requestCode == NO_BACK_DATA) {
				IntentBus.getInstance().startRoute((Context) this.getActivity(), connection);
			} else {
				IntentBus.getInstance().startRouteForResult(this.getActivity(),
						connection, requestCode);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent; the returned root is attached to the container by the
		// fragment manager.
		View preview = LayoutInflater.from(getActivity()).inflate(
				R.layout.frame_root_layout, null, false);
		rootView = preview;
		// Read here so that onResume, which runs after onCreateView, sees the page code.
		pageCode = getPageCode();

		// 内层容器
		contentView = (FrameLayout) preview.findViewById(R.id.view_root_layout);
		// 先把之前的内容清空
		this.contentView.removeAllViews();
		// 加入自定义内容视图

		int mInnerContent = getLayoutId();
		// A layout id of 0 leaves the inner frame empty.
		if (mInnerContent != 0) {
			// 支持插件化
			View v;
			// Plugin fragments inflate through the PluginLoader for their runtime class instead of
			// the activity's inflater.
			if (this instanceof PluginBaseFragment) {
				v = PluginLoader.forClass(getClass()).inflate(getActivity(),
						mInnerContent, container, false);
			} else {
				v = View.inflate(getActivity(), mInnerContent, null);
			}
			// The inner view fills the content frame.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			this.contentView.addView(v, params);
		}
		navigationController = new NavigationController(getActivity(), this);
		navigationController.bindView(preview);

		ImageButton button = new ImageButton(getActivity());
		// The back icon comes from NavigationController's shared config, unlike the activity,
		// which uses a fixed drawable.
		button.setBackgroundResource(NavigationController.getConfig().backIcon);
		button.setOnClickListener(new FragmentBackListener(this));
		navigationController.addBackButton(button);

		return preview;
	}

	/**
	 * 获取当前Fragment的Pagecode ，方便统计
	 * 
	 * @return
	 */
	protected abstract String getPageCode();

	/**
	 * 获取当前Fragment的Layoutresid
	 * 
	 * @return
	 */
	protected abstract int getLayoutId();

	@Override
	public void onPause() {
		super.onPause();
		if (!TextUtils.isEmpty(pageCode)) {
			MobclickAgent.onPageEnd(pageCode);
			MobclickAgent.onPause(getActivity());
			CollectAgentHelper.instance().onPause(getActivity(), pageCode);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(pageCode)) {
			MobclickAgent.onPageStart(pageCode);
			MobclickAgent.onResume(getActivity());
			CollectAgentHelper.instance().onResume(getActivity(), pageCode);
		}
	}

	/**
	 * Wrap and return plugin intent if it target to plugins.
	 * 
	 * @param intent
	 * @return
	 */
	public Intent toPluginIntent(Intent intent) {
		// Needs an attached activity; the intent passes through unchanged unless the application
		// is a PluginBaseApplication.
		Application app = getActivity().getApplication();
		if (app instanceof PluginBaseApplication) {
			return ((PluginBaseApplication) app).toPluginIntent(intent);
		}
		return intent;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Every start for a result from this fragment, including openUriForResult and
		// openSchemeForResult, goes through the plugin wrapping first.
		super.startActivityForResult(toPluginIntent(intent), requestCode);
	}

	public void openUri(String uri) {
		// openUri uses startActivity, which this class does not override, so its intent is not
		// wrapped.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		this.startActivity(intent);
	}

	public void openUriForResult(String uri, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		this.startActivityForResult(intent, requestCode);
	}
}
