/*
 * Lists the friends the logged-in user has invited, below a banner and a title header, and fetches
 * that list once when the screen is created. The base activity takes its layout from
 * onLayoutInflate and its page code from initPageCode. init then binds the views, sets the title
 * through navigationController, attaches the adapter and sends the request, whose
 * InviteDetailCallback is given this activity. setBannerInfo is package-visible and fills the
 * banner with two counts.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.ApiGetRecommendListResultModel;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.InviteFriendRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.InviteFriendListResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseFrameSwipBackActivity;

import app.adapters.InviteDetailAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailActivity extends BaseFrameSwipBackActivity {
    /**
     * These four fields have package visibility, so other classes in this package can reach the
     * list view, the data and the adapter.
     */
    RelativeLayout mEmptyLayout;
    ListView mListView;
    List<ApiGetRecommendListResultModel> mDataList;
    InviteDetailAdapter mAdapter;

    private LinearLayout mTitltLayout;
    private TextView mBannerTextView;
    private Button mInviteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        findView();
        setListener();
        navigationController.setTitle(getResources().getString(R.string.welfare_invite_detail_title));
        // This list instance is passed to InviteDetailAdapter before the request is sent.
        mDataList = new ArrayList<>();
        mAdapter = new InviteDetailAdapter(this,mDataList);
        // findView adds the header views before this call. On older Android versions a ListView
        // rejects addHeaderView after setAdapter, so findView must run first.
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

    private void findView() {
        mListView = (ListView) findViewById(R.id.listview);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        mInviteBtn = (Button) findViewById(R.id.btn_invite);

        // Both headers are inflated without a parent and added to the ListView, so they scroll
        // together with the rows.
        mBannerTextView = (TextView)View.inflate(this, R.layout.invite_friend_banner,null);
        mTitltLayout = (LinearLayout)View.inflate(this, R.layout.invite_friend_title,null);
        mListView.addHeaderView(mBannerTextView);
        mListView.addHeaderView(mTitltLayout);
    }
    private void setListener() {
        mInviteBtn.setOnClickListener(new InviteDetailCloseListener(this));
    }

    private void requestInviteDetail(){
        HttpHelper helper = new HttpHelper(this);

        InviteFriendRequestEntity requestEntity = new InviteFriendRequestEntity();
        // The mobile number sent with the request is read from the login record held by
        // LoginStore.
        requestEntity.setMobile(LoginStore.loadLogin(getApplicationContext()).getUser_phone());
        RequestParams params = RequestHelper.buildRequestParams(InviteDetailActivity.this, requestEntity, "com_cmall_groupcenter_recommend_api_ApiGetRecommendList");
        // The API name appears in both the parameters and the URL, so the two must stay identical.
        helper.request(ApiEndpoints.BASE_URL + "com_cmall_groupcenter_recommend_api_ApiGetRecommendList", params, InviteFriendListResponseEntity.class, new InviteDetailCallback(this));
    }

    final void setBannerInfo(int invitations ,int invitators){
        // The first argument fills the first placeholder of the format string and the second
        // argument fills the next one; for example, 3 and 2 appear in that order.
        mBannerTextView.setText(String.format(getString(R.string.welfare_banner_info),invitations,invitators));
    }
}
