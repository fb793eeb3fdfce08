/*
 * Shows the recommendation list for the current user's phone number, under two header views: a
 * banner text and a title row. init finds the views, wires the invite button to
 * AddContactsClickListener, binds the adapter to an empty list and sends the request. The response
 * is handled by AddPhoneClickListener, which receives this activity. The package-visible list,
 * adapter, empty layout and setBannerInfo are there for that callback to use.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.UserInfoUtil;
import com.jalviria.qianheshengyun.app.entity.ApiGetRecommendListResultModel;
import com.jalviria.qianheshengyun.app.entity.requestentity.InviteFriendRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.InviteFriendListResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseFrameSwipBackActivity;

import httprequest.HttpRequestHelper;
import adapter.InviteDetailAdapter;
import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友详细
 */

public class InviteDetailActivity extends BaseFrameSwipBackActivity{
	private Button mInviteBtn;
	private TextView mBannerTextView;
	private LinearLayout mTitltLayout;
	
 	InviteDetailAdapter mAdapter;
	List<ApiGetRecommendListResultModel> mDataList;
	/**
	 * Looked up here but never shown or hidden in this class.
	 */
	RelativeLayout mEmptyLayout;
	ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		findView();
		setListener();
		navigationController.setTitle(getResources().getString(R.string.welfare_invite_detail_title));
		mDataList=new ArrayList<ApiGetRecommendListResultModel>();
		mAdapter=new InviteDetailAdapter(this, mDataList);
		mListView.setAdapter(mAdapter);
		requestInviteDetail();
	}
	
	@Override
	protected String initPageCode() {
		return "1045";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_invite_detail;
	}
	
	private void findView(){
		mListView=(ListView) findViewById(R.id.listview);
		mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		mInviteBtn=(Button)findViewById(R.id.btn_invite);
		mBannerTextView = (TextView) View.inflate(this, R.layout.invite_friend_banner, null);
		mTitltLayout = (LinearLayout) View.inflate(this, R.layout.invite_friend_title, null);
		// findView runs before setAdapter in init. That order matters because older Android
		// releases reject addHeaderView once a ListView already has an adapter. The banner is
		// added first, so it sits above the title row.
		mListView.addHeaderView(mBannerTextView);
		mListView.addHeaderView(mTitltLayout);
	}
	
	private void setListener(){
		mInviteBtn.setOnClickListener(new AddContactsClickListener(this));
	}
    
	/**
	 * 请求邀请好友详情
	 */
	private void requestInviteDetail() {
		HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper(this);
		InviteFriendRequestEntity mRequest = new InviteFriendRequestEntity();
		// The request is keyed by the logged-in user's phone number, read from UserInfoUtil and
		// dereferenced directly.
		mRequest.setMobile(UserInfoUtil.getUserInfo(getApplicationContext()).getUser_phone());
		RequestParams params = ApiRequestBuilder.build(this, mRequest, "com_cmall_groupcenter_recommend_api_ApiGetRecommendList");
		mHttpRequestHelper.request(ApiConfig.baseUrl + "com_cmall_groupcenter_recommend_api_ApiGetRecommendList", params, InviteFriendListResponseEntity.class, new AddPhoneClickListener(this));
	}
	
	final void setBannerInfo(int reCount,int maxCount ){
		// Fills the banner from a format resource with two integer arguments in order. For
		// example, reCount 3 and maxCount 10 put 3 into the first placeholder and 10 into the
		// second.
		mBannerTextView.setText(String.format(getString(R.string.welfare_banner_info), reCount, maxCount));
	}
}
