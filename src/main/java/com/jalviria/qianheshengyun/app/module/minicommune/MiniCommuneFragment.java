package com.jalviria.qianheshengyun.app.module.minicommune;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import log.Logger;

import config.ApiConfig;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonParser;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.entity.responseentity.LoginResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.account.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.CartManager;

import java.util.Objects;

public class MiniCommuneFragment extends BaseCommonFragment {
	
	private static final String TAG = MiniCommuneFragment.class.getSimpleName();
	private MyWebView webView;
	private View rootView;
	private boolean isViewCreated = false;
	
	public final static String COMMUNE_URL = ApiConfig.baseUrl + "cgroup/web/grouppageSecond/index.html";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateView(R.layout.fragmentdailog_mini, null, false);
		webView = (MyWebView) rootView.findViewById(R.id.wv_mini);
		initWebView();
	}
	
	private String appendAuthParams(String baseUrl){
		StringBuilder builder = new StringBuilder(String.valueOf(baseUrl));
		builder.append("?web_api_key=YOUR_WEB_API_KEY");
		builder.append("&web_api_token="+LoginUtil.getUserInfo(getActivity()).getUser_token());
		builder.append("&web_api_appversion=android");
		builder.append(DialogUtil.getVersionName(getActivity()));
		return builder.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isViewCreated = true;
		if (LoginUtil.isLogin(getActivity())) {
			webView.loadUrl(appendAuthParams(COMMUNE_URL));
		} else {
			webView.loadUrl(appendAuthParams(LoginWebViewActivity.URL_LOGIN));
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.info(TAG, "MiniCommuneFragment onResume");
		if (LoginUtil.isLogin(getActivity())) {
			webView.loadUrl(appendAuthParams(COMMUNE_URL));
		} else {
			webView.loadUrl(appendAuthParams(LoginWebViewActivity.URL_LOGIN));
		}
		isViewCreated = false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.addJavascriptInterface(this, "notify");
		
		webView.setShowLoading(true);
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
		LoginResponseEntity loginResponseEntity = JsonParser.fromJson(json, LoginResponseEntity.class);
		Logger.info(TAG, "loginResponseEntity received: " + (loginResponseEntity != null));
		if (loginResponseEntity != null && loginResponseEntity.getObj() != null && loginResponseEntity.getObj().getUser_token() != null) {
			AddressCache.saveLoginInfo(getActivity(), loginResponseEntity.getObj());
			CollectAgentHelper.instance().addDeviceAppEnd("12", LoginUtil.getUserInfo(getActivity()).getUser_phone());//H5端登陆也需要调启动接口
			CartManager.getInstance().syncCart(getActivity().getApplicationContext());
		}
    }
}
