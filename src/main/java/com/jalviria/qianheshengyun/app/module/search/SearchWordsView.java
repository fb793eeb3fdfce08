/*
 * Shows search suggestions for the text typed in SearchActivity. The activity passes the text
 * through onTextFinished, which keeps the latest keyword and reposts a delayed message, so rapid
 * typing collapses into one pending message. A request carries the keyword Base64-encoded, plus
 * the plain keyword as a tag. On success, a response whose tag no longer matches the keyword is
 * ignored; otherwise the list shared with the adapter is refilled in place. The fragment registers
 * itself with the host while building its views in onCreate, so the host must be a SearchActivity.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import adapters.SearchAssociateAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.Base64Util;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.SearchAssociate;
import com.jalviria.qianheshengyun.app.entity.requestentity.SearchWordsRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.SearchWordsResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import http.ApiRequestClient;
import http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchWordsView extends BaseCommonFragment implements
        SearchActivity.TextFinishedListener{

    private View rootView;// 根布局
    List<SearchAssociate> associates;

    private ListView listView;
    private SearchAssociateAdapter adapter;

    private SearchWordsResponseEntity responseEntity;

    private String keyword = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private Handler searchHandler = new SearchWordsHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.serachwords, null);

        initViews(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A request for the current keyword is sent each time the view is created. SearchActivity
        // sets that keyword through setKeyword around swapping this fragment in.
        sendSearchRequest();
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(
                this);

        // The reused root view is detached from its earlier container so it can be returned again.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }

        return rootView;
    }

    /**
     * 初始化views
     */
    private void initViews(View rootView) {

        // The adapter holds this same list. Later results are written into it in place and then
        // shown with refresh.
        associates = new ArrayList<SearchAssociate>();
        listView = (ListView) rootView.findViewById(R.id.lv_serach_serachwords);

        setListeners();

        adapter = new SearchAssociateAdapter(getActivity(), associates, keyword);

        listView.setAdapter(adapter);

    }

    private void setListeners() {

        // The host cast means this fragment only works inside SearchActivity, which then sends it
        // all typed text.
        listView.setOnItemClickListener(new CollectAutoLoadCallback(this));
        ((SearchActivity) getActivity()).setTextFinishedListener(this);
    }

    /**
     * 发送搜索请求
     */
    final void sendSearchRequest() {
        SearchWordsRequestEntity requestEntity = new SearchWordsRequestEntity();
        // The keyword is encoded from its bytes in the platform charset. The tag keeps the raw
        // keyword so onHttpRequestSuccess can match a response to it.
        requestEntity.setKeyword(Base64Util.encode(keyword.getBytes()));
        requestEntity.setNum(10);
        requestEntity.setBaseValue("base64");
        requestEntity.setTag(keyword);

        new ApiRequestClient(getActivity()).request(
                "com_cmall_productcenter_service_api_ApiSearchAssociateSpg",
                requestEntity, SearchWordsResponseEntity.class, SearchWordsView.this);
    }

    @Override
    public void onTextFinished(String keyWords) {
        LogUtil.getInstance().e("keyWords1: " + keyword);
        // Each call removes the pending message 0 and posts a new one 500 ms later. Typing "a",
        // "ab" and "abc" within 500 ms therefore leaves one message, after "abc".
        keyword = keyWords;
        searchHandler.removeMessages(0);
        searchHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onHttpRequestSuccess(String action, ApiResponse apiResponse) {
        super.onHttpRequestSuccess(action, apiResponse);
        if (apiResponse != null) {
            responseEntity = (SearchWordsResponseEntity) apiResponse.data;
            // A response for an older keyword is dropped. The list is left as it was.
            if (!responseEntity.getTag().equals(keyword)) {
                return;
            }
        }
        // The list is cleared in place, not replaced, because the adapter keeps a reference to it.
        if (associates != null) {
            associates.clear();
        } else {
            associates = new ArrayList<SearchAssociate>();
        }
        if (apiResponse != null) {
            List<SearchAssociate> searchAssociateList = responseEntity.getSearchList();
            if (searchAssociateList != null) {
                associates.addAll(searchAssociateList);
            }
            // The adapter is refreshed with the keyword the results were requested for.
            adapter.refresh(keyword);
        }

    }

    @Override
    public void onHttpRequestFailed(String action, ApiResponse apiResponse) {
        super.onHttpRequestFailed(action, apiResponse);

        // The toast is shown only while the fragment is still attached to an activity.
        if (isAdded() && getActivity() != null) {
            ToastUtil2.show(getActivity(), R.string.connectOut);
        }
    }

}
