/*
 * Shows keyword suggestions while the user types in SearchActivity. onTextFinished stores the
 * latest keyword and posts a message to the handler after a 500 ms debounce. requestSuggestions
 * sends the Base64 keyword to the suggestion API, and one shared SearchWordsResponseHandler
 * receives every answer. The associates list and its adapter are created once, with the view, in
 * onCreate.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import categoryui.SearchWordsAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.http.RequestConfig;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.Base64Util;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.SearchAssociate;
import com.jalviria.qianheshengyun.app.entity.request.SearchWordsRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.SearchWordsResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchWordsFragment extends BaseCommonFragment implements
		SearchActivity.TextFinishedListener {
	/**
	 * Stays empty until updateSearchWords or onTextFinished sets it.
	 */
	String keyword = "";
	private View rootView;
	private ListView listView;
	List<SearchAssociate> associates;
	SearchWordsAdapter adapter;
	private Handler handler = new SearchWordsRefreshHandler(this);
	/**
	 * One callback instance is reused for every suggestion request.
	 */
	HttpCallback responseCallback = new SearchWordsResponseHandler(this);

	SearchWordsResponseEntity responseEntity;

	public String getKeyword() {
		return keyword;
	}

	public void updateSearchWords(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取layout
		LayoutInflater layoutInflater = LayoutInflater
				.from(this.getActivity());
		rootView = layoutInflater.inflate(R.layout.serachwords, null);

		initViews(rootView);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each view creation sends a request for the current keyword.
		requestSuggestions();
		getActivity().getSupportFragmentManager().saveFragmentInstanceState(
				this);

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();

		}

		return rootView;
	}

	private void initViews(View rootView) {
		associates = new ArrayList<SearchAssociate>();
		listView = (ListView) rootView
				.findViewById(R.id.lv_serach_serachwords);
		bindListeners();

		// The adapter gets the keyword value that is current at onCreate.
		adapter = new SearchWordsAdapter(getActivity(), associates, keyword);
		listView.setAdapter(adapter);
	}

	/**
	 * The host must be a SearchActivity, because the fragment registers itself there for
	 * finished-text events.
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(new SearchAssociateItemClickListener(this));

		// 结束输入监听器
		((SearchActivity) getActivity()).setTextFinishedListener(this);
	}

	final void requestSuggestions() {
		SearchWordsRequestEntity request = new SearchWordsRequestEntity();
		request.setKeyword(Base64Util.encode(keyword.getBytes()));
		request.setNum(10);
		request.setBaseValue("base64");

		HttpHelper helper = new HttpHelper(getActivity());
		String apiMethodName = "com_cmall_productcenter_service_api_ApiSearchAssociateSpg";
		RequestParams params = RequestHelper.buildRequestParams(getActivity(),
				request, apiMethodName);

		RequestConfig config = new RequestConfig();
		// The raw, unencoded keyword goes in the request config body, while params hold the
		// encoded one.
		config.setBody((Object) keyword);
		helper.setConfig(config);

		String url = String.valueOf(ApiEndpoints.BASE_URL).concat(apiMethodName);

		helper.request(url, params, SearchWordsResponseEntity.class,
				responseCallback);

	}

	/**
	 * 获取关键字改变监听器
	 */
	@Override
	public void onTextFinished(String keyword) {
		TagLogger.getFirstLogger().error("keyWords1: " + this.keyword);

		this.keyword = keyword;

		// Removing any pending message 0 before posting a new one means that a burst of calls 100
		// ms apart leaves just one message, delivered 500 ms after the last call.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 500);
	}
}
