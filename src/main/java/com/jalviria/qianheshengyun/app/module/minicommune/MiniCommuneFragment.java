/*
 * Shows a web page inside a web view built once in onCreate and reused by every onCreateView. Each
 * time the fragment is displayed it loads either the commune page or the login page, depending on
 * the stored login state, with the user token and app version added to the address. Because
 * onCreateView and onResume both call loadUrl, the first display loads the page twice. JavaScript
 * is enabled and the fragment is exposed to page script, and notifyOnAndroid takes login JSON sent
 * back from the page, saves it, reports a start event and syncs the shopping cart.
 */
package com.jalviria.qianheshengyun.app.module.minicommune;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.utils.Logger;

import app.constants.ApiEndpoints;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import app.utils.JsonUtil;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.entity.response.LoginResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import app.cart.ShopCartManager;

import java.util.Objects;

public class MiniCommuneFragment extends BaseCommonFragment {
	
	private static final String TAG = MiniCommuneFragment.class.getSimpleName();
	private MyWebView webView;
	private View rootView;
	private boolean isViewCreated = false;
	
	public final static String COMMUNE_URL = ApiEndpoints.webBaseUrl + "cgroup/web/grouppageSecond/index.html";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateView(R.layout.fragmentdailog_mini, null, false);
		webView = (MyWebView) rootView.findViewById(R.id.wv_mini);
		initWebView();
	}
	
	/**
	 * Builds "baseUrl?web_api_key=…&web_api_token=<token>&web_api_appversion=android<version>".
	 * The version is appended straight after "android" with no separator, so version "1.0" gives
	 * "android1.0". The base URL must not already carry a query string, or a second "?" is added.
	 * A null base becomes the text "null" through String.valueOf.
	 */
	private String appendAuthParams(String baseUrl){
		StringBuilder builder = new StringBuilder(String.valueOf(baseUrl));
		builder.append("?web_api_key=YOUR_WEB_API_KEY");
		builder.append("&web_api_token="+LoginStore.loadLogin(getActivity()).getUser_token());
		builder.append("&web_api_appversion=android");
		builder.append(DeviceUtils.getAppVersion(getActivity()));
		return builder.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view comes from onCreate, so nothing is inflated here; this only chooses which page
		// to load.
		isViewCreated = true;
		if (LoginStore.isLoggedIn(getActivity())) {
			webView.loadUrl(appendAuthParams(COMMUNE_URL));
		} else {
			webView.loadUrl(appendAuthParams(LoginWebViewActivity.URL_LOGIN));
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logInfo(TAG, "MiniCommuneFragment onResume");
		if (LoginStore.isLoggedIn(getActivity())) {
			webView.loadUrl(appendAuthParams(COMMUNE_URL));
		} else {
			webView.loadUrl(appendAuthParams(LoginWebViewActivity.URL_LOGIN));
		}
		isViewCreated = false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// With caching off, every load in onCreateView or onResume fetches the page again and
		// shows the current login state.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// Page script reaches this fragment's exposed methods through the global name "notify".
		webView.addJavascriptInterface(this, "notify");
		
		webView.setShowLoading(true);
		// requireNonNull fails at once if the layout has no wv_mini view, rather than later inside
		// the clients.
		webView.setWebViewClient(new MiniCommuneWebViewClient(this, Objects.requireNonNull(webView)));
		webView.setWebChromeClient(new MiniCommuneChromeClient(this, Objects.requireNonNull(webView)));
		
	}
	
	@Override
	public void intentToInstroduce(int i){
		switch (i) {
		case 1:
			startActivity(new Intent(getActivity(), MiniInstroduceActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 处理H5端登录后回传的登录信息
	 */
	@Override
	public void notifyOnAndroid(String json) {
		super.notifyOnAndroid(json);
		LoginResponseEntity loginResponseEntity = JsonUtil.fromJson(json, LoginResponseEntity.class);
		Logger.logInfo(TAG, "loginResponseEntity received: " + (loginResponseEntity != null));
		// Each level is checked, so malformed or partial JSON saves nothing; only a response
		// carrying a user token is persisted.
		if (loginResponseEntity != null && loginResponseEntity.getObj() != null && loginResponseEntity.getObj().getUser_token() != null) {
			PrefsStore.saveLogin(getActivity(), loginResponseEntity.getObj());
			// Reads the login back after saving it, so the phone number comes from the stored
			// record.
			CollectAgentHelper.instance().addDeviceAppEnd("12", LoginStore.loadLogin(getActivity()).getUser_phone());//H5端登陆也需要调启动接口
			ShopCartManager.getInstance().syncCart(getActivity().getApplicationContext());
		}
    }
}
