/*
 * Builds the personal center page. The header of a pull-to-zoom scroll view holds either a login
 * button or the logged-in user block. The body holds the order, history, coupon, recommend and
 * collect rows, plus four order-status tabs with count badges. onCreateView inflates the layout,
 * finds the views and attaches listeners, each built with this fragment. Each onResume reports the
 * page start under pageId and re-reads the login state: when logged in it shows a masked phone
 * number and requests order counts, whose reply goes to OrderNumberCallback; when logged out it
 * hides the badges. onPause reports the page end.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import request.ApiRequestTask;
import config.ApiConfig;
import api.ApiClient;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.pulltozoomview.PullToZoomScrollViewEx;
import com.jalviria.qianheshengyun.app.entity.OrderNumberInterfaceEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

public class UserCenterFragment extends BaseCommonFragment {
    private View rootView;
    
    private TextView titleBackBtn;
    private PullToZoomScrollViewEx scrollView;
    
    //头顶
    private RelativeLayout noLoginLayout;
    private ImageButton loginButton;
    private RelativeLayout isLoginLayout;
    private RelativeLayout myOrderLayout;//我的订单
    private RelativeLayout myHistoryLayout;//我的历史
    private RelativeLayout myCouponLayout;//我的卡券
    private RelativeLayout recommendLayout;//我的推荐
    private RelativeLayout myCollectLayout;//我的收藏
    private TextView userPhoneText;
    
    private LinearLayout waitPayLayout;//待支付
    private LinearLayout waitSendLayout;//待发货
    private LinearLayout waitGetLayout;//待收货
    private LinearLayout buySuccessLayout;//交易成功
    
    TextView waitPayNumText;
    TextView waitSendNumText;
    TextView waitGetNumText;
    TextView buySuccessNumText;
    TextView couponNumText;

    /**
     * The same id goes to StatisticsUtil in onResume and in onPause, so the start and end events
     * pair up.
     */
    private String pageId = "1006";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the framework attaches the returned
        // view. initView must run before initListeners because the listeners are set on the views
        // it finds.
        rootView = inflateView(R.layout.fragment_usercenter,null,false);
        initView();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        // The statistics start and the state refresh run before super.onResume. Because the
        // refresh runs on every resume, a login state change made while this page was paused shows
        // when it comes back.
        StatisticsUtil.onPageStart(getActivity(), pageId);
        refreshUserState();
        super.onResume();
    }
    
    @Override
    public void onPause() {
        StatisticsUtil.onPageEnd(getActivity(), pageId);
        super.onPause();
    }

    private void initView() {
    	
        titleBackBtn = (TextView) rootView.findViewById(R.id.tittle_back);
        scrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.usercenter_scrollview);
        
        // The login and logged-in blocks live in the zoom view's header, so they are looked up
        // there rather than in rootView.
        noLoginLayout = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.rl_nologin);
        loginButton = (ImageButton) scrollView.getHeaderView().findViewById(R.id.btn_login);
        isLoginLayout = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.rl_islogin);
        
        // Body rows are found through the scroll view's root view cast to ScrollView. That cast
        // throws ClassCastException if the root is not a ScrollView.
        myOrderLayout = (RelativeLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.rl_myorder);
        myHistoryLayout = (RelativeLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.rl_myhistory);
        myCouponLayout = (RelativeLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.rl_mycoupon);
        recommendLayout = (RelativeLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.rl_recommend);
        myCollectLayout = (RelativeLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.rl_mycollect);
        
        waitPayLayout = (LinearLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.ll_waitpay);
        waitSendLayout = (LinearLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.ll_waitsend);
        waitGetLayout = (LinearLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.ll_waitget);
        buySuccessLayout = (LinearLayout) ((ScrollView)scrollView.getRootView()).findViewById(R.id.ll_buysuccess);
        
        waitPayNumText = (TextView) ((ScrollView)scrollView.getRootView()).findViewById(R.id.tv_waitpay_num);
        waitSendNumText = (TextView) ((ScrollView)scrollView.getRootView()).findViewById(R.id.tv_waitsend_num);
        waitGetNumText = (TextView) ((ScrollView)scrollView.getRootView()).findViewById(R.id.tv_waitget_num);
        buySuccessNumText = (TextView) ((ScrollView)scrollView.getRootView()).findViewById(R.id.tv_buysuccess_num);
        couponNumText = (TextView) ((ScrollView)scrollView.getRootView()).findViewById(R.id.tv_coupon_num);
        
        userPhoneText = (TextView) scrollView.getHeaderView().findViewById(R.id.tv_userphone);
    }

    private void initListeners() {
    	titleBackBtn.setOnClickListener(new BackClickListener(UserCenterFragment.this));
        loginButton.setOnClickListener(new LoginClickListener(UserCenterFragment.this));
        isLoginLayout.setOnClickListener(new IsLoginClickListener(UserCenterFragment.this));//头像点击
        myCouponLayout.setOnClickListener(new CouponClickListener(UserCenterFragment.this));
        myCollectLayout.setOnClickListener(new CollectClickListener(UserCenterFragment.this));
        myHistoryLayout.setOnClickListener(new HistoryClickListener(UserCenterFragment.this));
        recommendLayout.setOnClickListener(new RecommendClickListener(UserCenterFragment.this));
        
        //tab栏点击事件
        setTabClickListener(myOrderLayout,0);
        // The my-order row above takes flag 0, and the four status tabs take 1 to 4 in this order.
        // TabClickListener receives each flag unchanged.
        setTabClickListener(waitPayLayout,1);
        setTabClickListener(waitSendLayout,2);
        setTabClickListener(waitGetLayout,3);
        setTabClickListener(buySuccessLayout,4);
        
    }

    private void setTabClickListener(View clickView ,int flag){
        clickView.setOnClickListener(new TabClickListener(UserCenterFragment.this,flag));
    }

    /**
     * Keeps the header in one of two shapes. Logged in shows isLoginLayout and hides
     * noLoginLayout. Logged out does the reverse and hides every order badge and the coupon count,
     * so counts set during an earlier logged-in visit do not stay on screen.
     */
    private void refreshUserState() {
        if(isUserLogin()){//已经登陆
            isLoginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            //处理用户名的显示
            String phoneNum = AddressCache.getLogin(getActivity()).getUser_phone();
            // Masks the fourth to seventh characters: 12345678901 becomes "Hi ，123****8901". A
            // number of seven characters or fewer leaves the previous text in place.
            if(phoneNum.length()>7){
                userPhoneText.setText("Hi ，"+phoneNum.substring(0,3)+"****"+phoneNum.substring(7,phoneNum.length()));
            }
            //发起订单数量请求            
            if(NetworkUtil.isNetworkAvailable(getActivity())){
                // The order-count request is made only when a network is available. Without one, a
                // connectTimeOut toast shows and the badges keep their last values.
                requestOrderNumber();
            }else{
                ToastUtil2.show(getActivity(), getActivity().getResources().getString(R.string.connectTimeOut));
            }
        }else{//没有登陆
            isLoginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            //设置订单数目角标的隐藏
            hideOrderNumbers();
            //设置卡券数目的隐藏
            hideCouponNum();
        }
    }

    final boolean isUserLogin() {
        return LoginUtil.isLogin(getActivity());//使用LoginUtil判断用户是否登陆
    }
    
    /**
     * Posts com_cmall_sharpei_api_ApiOrderNumber with a JSON body holding buyer_code, taken from
     * the member code of the LoginUtil login. The parsed OrderNumberInterfaceEntity goes to
     * OrderNumberCallback. The network check here runs only when the activity is non-null; it then
     * toasts connectCanot and returns.
     */
    private void requestOrderNumber(){
        if(getActivity()!=null&&!NetworkUtil.isNetworkAvailable(getActivity())){
            ToastUtil2.show(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.connectCanot));
            return;
        }
        RequestParams params = ApiClient.buildParams("com_cmall_sharpei_api_ApiOrderNumber", "{\"buyer_code\":\""+LoginUtil.getLogin(getActivity()).getMem_code()+"\"}", getActivity());
        new ApiRequestTask(getActivity()).execute(ApiConfig.baseUrl
                + "com_cmall_sharpei_api_ApiOrderNumber", params, OrderNumberInterfaceEntity.class,
                new OrderNumberCallback(UserCenterFragment.this));
    }
    
    /**
     * Sets a badge from a count string. 5 gets bg_circle and the text 5; 42 gets bg_circleb at
     * size 9; 150 gets bg_circleb at size 7 and "99+"; 0 or a negative value hides it. A
     * non-numeric string is caught and logged after the view was already made visible, so the
     * badge stays visible with its old text.
     */
    private void setBadgeCount(TextView text,String number) {
        try {
            text.setVisibility(View.VISIBLE);
            int num = Integer.parseInt(number);
            if (num > 0) {
                text.setVisibility(View.VISIBLE);

                if(num>9&&num<=99){
                    text.setBackgroundResource(R.drawable.bg_circleb);
                    text.setTextSize(9);
                    text.setText(number);
                }else if(num>99){
                    text.setBackgroundResource(R.drawable.bg_circleb);
                    text.setTextSize(7);
                    text.setText("99+");                    
                }else{
                    text.setBackgroundResource(R.drawable.bg_circle);
                    text.setText(number);
                }
            } else {
                text.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    
    //隐藏订单数目角标
    final void hideOrderNumbers(){
        waitPayNumText.setVisibility(View.GONE);
        waitSendNumText.setVisibility(View.GONE);
        waitGetNumText.setVisibility(View.GONE);
        buySuccessNumText.setVisibility(View.GONE);
    }
    
    /**
     * Works like setBadgeCount, but changes no background and adds a " 张" suffix. 5 shows "5 张" at
     * the current size, 42 shows "42 张" at size 13, and 150 shows "99+" at size 10 with no suffix.
     * A value of 0 or less hides it, and a non-numeric string is logged with the view left
     * visible.
     */
    final void setOrderCount(TextView text,String number) {
        try {
            text.setVisibility(View.VISIBLE);
            int num = Integer.parseInt(number);
            if (num > 0) {
                text.setVisibility(View.VISIBLE);

                if(num>9&&num<=99){
                    text.setTextSize(13);
                    text.setText(number +" 张");
                }else if(num>99){
                    text.setTextSize(10);
                    text.setText("99+");                    
                }else{
                    text.setText(number +" 张");
                }
            } else {
                text.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Called together with hideOrderNumbers from the logged-out branch of refreshUserState.
     */
    final void hideCouponNum(){
        couponNumText.setVisibility(View.GONE);
    }
    
}
