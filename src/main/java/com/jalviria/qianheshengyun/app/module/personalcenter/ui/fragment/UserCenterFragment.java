/*
 * Builds the user-center page. It inflates the layout, finds the header and list views, and passes
 * each tap to its own listener class, which receives this fragment and reads its package-private
 * fields. Each onResume redraws the page for the current login state. When the user is logged in,
 * the page shows the stored photo and name at once and sends the member-info request and the first
 * order-count request. Their replies return through the shared UserCenterCallback, which writes
 * the pending count fields, calls the badge, coupon and hide helpers here, and calls
 * requestOrderNumbers again for the second order source.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.CircularImageView;
import com.jalviria.qianheshengyun.app.common.view.pulltozoomview.PullToZoomScrollViewEx;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.OrderNumberInterfaceEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.PersonalCenterInfoRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.PersonalCenterOrderNumRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.PersonalCenterInfoResponseEntity;
import app.http.HttpCallback;
import app.http.HttpHelper;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;

/**
 * @description: 个人中心页
 */
public class UserCenterFragment extends BaseCommonFragment {

	private PullToZoomScrollViewEx zoomScrollView;
	 private RelativeLayout noLoginLayout,loggedInLayout,orderRow,
	 couponRow,collectRow,historyRow,recommendRow,feedbackRow,serviceTelRow;
	 /**
	  * These are package-private so that the callback can set their badges.
	  */
	 TextView waitPayNum,waitSendNum,waitGetNum,waitCommentNum;
	 private TextView phoneText,kefuText;
	 private LinearLayout  waitGetLayout, waitPayLayout,waitSendLayout,waitCommentLayout; 
	 private  ImageButton loginButton;
	 private  CircularImageView avatarView;
	private  ImageView couponIcon;
	TextView couponNum;
	private  TextView backButton;
	/* 加载图片的options **/
	private DisplayImageOptions displayOptions;
	/**
	 * Page id sent with the analytics page start in onResume and the page end in onPause.
	 */
	private String pageId="1006";
	private View rootView;
	/**
	 * Counts per status from the first source, kept as strings until the second source's reply is
	 * added. They start at "0" and are not reset between refreshes.
	 */
	String pendingPayCount="0",pendingSendCount="0",pendingReceiveCount="0";
	/* 用户头像URL**/
	String userHeadPhoto;
	/**
	 * The shown name and head-photo URL are loaded from the stored login on resume and replaced by
	 * the member-info reply. MyAccountClickListener passes both on.
	 */
	String userName;
	/**
	 * The stored login is read on each logged-in resume; the callback edits it and saves it back.
	 */
	Login loginInfo;
	/**
	 * Activity captured in onCreate; the callback uses it when saving the login.
	 */
	Context context;
	/**
	 * A single callback instance serves every request and tells the replies apart by URL.
	 */
	HttpCallback callback = new UserCenterCallback(this);
	/**
	 * Customer-service entry. Its unread marker is shown by showUnreadMark and hidden by
	 * KefuClickListener.
	 */
	View kefuView;
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflateView(R.layout.fragment_usercenter, null, false);
		// initViews must run before bindListeners, which attaches listeners to the views that
		// initViews finds.
		initViews();
		bindListeners();
		
		return rootView;
	}

	@Override
	protected void showUnreadMark() {
		// Overrides the base fragment's hook; kefuView must already have been found by initViews.
		kefuView.findViewById(R.id.im_unread_msg).setVisibility(View.VISIBLE);
	}
	
	private void bindTabClick(View me,int i){
		me.setOnClickListener(new OrderTabClickListener(this,i));
	}
	
	 
	/**
	 * @description :初始化控件
	 * 
	 */
	private void initViews() {

		backButton = (TextView) rootView.findViewById(R.id.tittle_back);
		zoomScrollView = (PullToZoomScrollViewEx) rootView
				.findViewById(R.id.usercenter_scrollview);
		// Header views come from the zoom view's header, and list rows come from its root view
		// cast to ScrollView.
		noLoginLayout = (RelativeLayout) zoomScrollView.getHeaderView()
				.findViewById(R.id.rl_nologin);
		loginButton = (ImageButton) zoomScrollView.getHeaderView().findViewById(
				R.id.btn_login);
		loggedInLayout = (RelativeLayout) zoomScrollView.getHeaderView()
				.findViewById(R.id.rl_islogin);
		orderRow = (RelativeLayout) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.rl_myorder);
		couponRow = (RelativeLayout) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.rl_mycoupon);
		collectRow = (RelativeLayout) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.rl_mycollect);
		historyRow = (RelativeLayout) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.rl_browsehistory);
		recommendRow = (RelativeLayout) ((ScrollView) zoomScrollView
				.getRootView()).findViewById(R.id.rl_recommend);
		feedbackRow = (RelativeLayout) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.rl_feedback);
		serviceTelRow = (RelativeLayout) ((ScrollView) zoomScrollView
				.getRootView()).findViewById(R.id.rl_servicetel);
		kefuText = (TextView) ((ScrollView) zoomScrollView.getRootView()).findViewById(R.id.person_ib_kefu);
		// The service number is read from PrefsStore once, when the views are built.
		kefuText.setText(PrefsStore.getServicePhone(getActivity()));
		waitPayLayout = (LinearLayout) ((ScrollView) zoomScrollView
				.getRootView()).findViewById(R.id.ll_waitpay);
		waitSendLayout = (LinearLayout) ((ScrollView) zoomScrollView
				.getRootView()).findViewById(R.id.ll_waitsend);
		waitGetLayout = (LinearLayout) ((ScrollView) zoomScrollView
				.getRootView()).findViewById(R.id.ll_waitget);
		waitCommentLayout = (LinearLayout) ((ScrollView) zoomScrollView
				.getRootView()).findViewById(R.id.ll_waitcomment);
		waitPayNum = (TextView) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.tv_waitpay_num);
		waitSendNum = (TextView) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.tv_waitsend_num);
		waitGetNum = (TextView) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.tv_waitget_num);
		waitCommentNum = (TextView) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.tv_waitcomment_num);
		couponNum = (TextView) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.tv_coupon_num);
		couponIcon = (ImageView) ((ScrollView) zoomScrollView.getRootView())
				.findViewById(R.id.img_usercenter_mycoupon);

		avatarView = (CircularImageView) zoomScrollView.getHeaderView()
				.findViewById(R.id.iv_userHead);
		phoneText = (TextView) zoomScrollView.getHeaderView().findViewById(
				R.id.tv_userphone);
		kefuView = rootView.findViewById(R.id.kefu);
		
		// An empty or failed load falls back to the default head photo. Images are cached in
		// memory and on disk, and EXIF data is taken into account.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.icon_personalcenter_headphoto)
		.showImageOnFail(R.drawable.icon_personalcenter_headphoto)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.build();

	}

	/**
	 * @description 设置控件监听 
	 */
	private void bindListeners() {
		// Each listener receives this fragment. The order views go through bindTabClick with
		// indexes 0 to 4.
		backButton.setOnClickListener(new SettingClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		loggedInLayout.setOnClickListener(new MyAccountClickListener(this));
		couponRow.setOnClickListener(new CouponEntryClickListener(this));
		collectRow.setOnClickListener(new CollectEntryClickListener(this));
		historyRow.setOnClickListener(new BrowseHistoryClickListener(this));
		recommendRow.setOnClickListener(new WelfareClickListener(this));
		feedbackRow.setOnClickListener(new FeedbackClickListener(this));
		serviceTelRow.setOnClickListener(new ActionClickListener(this));
		kefuView.setOnClickListener(new KefuClickListener(this));
		// Index 0 is the whole order row; 1 to 4 are pay, send, receive and comment, matching the
		// event switch in OrderTabClickListener.
		bindTabClick(orderRow, 0);
		bindTabClick(waitPayLayout, 1);
		bindTabClick(waitSendLayout, 2);
		bindTabClick(waitGetLayout, 3);
		bindTabClick(waitCommentLayout, 4);
	}

	@Override
	public void onResume() {
		// Refreshing on every resume means the page is redrawn for the current login state each
		// time it comes back into view.
		AnalyticsUtil.onPageStart(getActivity(), pageId);
		refreshLoginState();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(getActivity(), pageId);
		super.onPause();
	}

	/**
	 * 刷新登陆状态UI 
	 */
	private void refreshLoginState() {
		// When logged in, the page shows the stored photo and name at once, then asks the server
		// for newer values and for order counts. When logged out, it hides every badge and the
		// coupon count.
		if (isLoggedIn()) {
			//登陆状态

			loggedInLayout.setVisibility(View.VISIBLE);
			noLoginLayout.setVisibility(View.GONE);
			// loadHeadPhoto and showUserName read these fields, so the fields must be set first.
			loginInfo=LoginStore.loadLogin(getActivity());
			userHeadPhoto = loginInfo.getUserheadphoto();
			userName = loginInfo.getUsername();
			loadHeadPhoto();
			showUserName();
			requestUserInfo();
			// Only the first order source is requested here; the callback requests the second one
			// after this reply arrives.
			requestOrderNumbers(getOrderNumberApi());
		} else {
			//未登陆状态
			
			loggedInLayout.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.VISIBLE);
			hideOrderCounts();
			hideCouponCount();
		}
	}

	final void loadHeadPhoto(){
		
		if (userHeadPhoto.isEmpty()) {
			avatarView.setImageResource(R.drawable.icon_personalcenter_headphoto);
		} else {
			ImageLoader.getInstance().displayImage(userHeadPhoto, avatarView,
					displayOptions);
		}
	}
	
	final void showUserName(){
		// Without a nickname, the stored phone number is masked: "12345678901" becomes "Hi
		// ，123****8901". A number of 7 characters or fewer leaves the text unchanged.
		if (userName.isEmpty()) {
			String phoneNum = loginInfo.getUser_phone();
			if(phoneNum.length()>7)
				this.phoneText.setText("Hi ，" + phoneNum.substring(0, 3) +"****"+
						phoneNum.substring(7,phoneNum.length()));
		} else {
			this.phoneText.setText("Hi ，" +  userName);
		}
	}
	
	final boolean isLoggedIn(){
		return LoginStore.isLoggedIn(getActivity());
	}
	
	private void requestUserInfo(){
			PersonalCenterInfoRequestEntity requestEntity = new PersonalCenterInfoRequestEntity();
			// Both fields are sent as empty strings.
			requestEntity.setHeadPhoto("");
			requestEntity.setNickName("");
			RequestParams params = RequestHelper
					.buildRequestParams(getActivity(), requestEntity, "com_cmall_sharpei_api_ApiMemberInfo");

			HttpHelper requestHelper = new HttpHelper(getActivity());
			// This URL must match the one the callback compares against, or the reply never
			// reaches the member-info branch.
			requestHelper
					.request(
							ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiMemberInfo",
							params, PersonalCenterInfoResponseEntity.class, callback);
	}
	
	/**
	 * The callback compares reply URLs against these two getters, so the URL picks both the
	 * request builder and the branch that handles the reply.
	 */
	final String getOrderNumberApi(){
		return ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiOrderNumber";
	}
	
	final String getOrderNumberUrl(){
		return ApiEndpoints.storeRootUrl + "order/order-number";
	}
	
	void requestOrderNumbers(String api) {
		// With an attached activity and no network, only a toast is shown and no request goes out.
		// In that case the second-source request is never made either.
		if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.show(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.connectCanot));
		}else {
			//请求数据
			PersonalCenterOrderNumRequestEntity requestEntity = new PersonalCenterOrderNumRequestEntity();
			// The buyer code is read again from the stored login here.
			requestEntity.setBuyer_code(LoginStore.loadLogin(
					getActivity())
						.getMem_code());
			RequestParams params ;
			// The first source uses buildRequestParams with an API name. Any other URL uses
			// buildRequestStoreParams with the store path.
			if(api.equals(getOrderNumberApi())){
				params= RequestHelper.buildRequestParams(
						getActivity(), requestEntity,
						"com_cmall_sharpei_api_ApiOrderNumber");
			}else {
				params= RequestHelper.buildRequestStoreParams(
						getActivity(), requestEntity,
						"order/order-number");
			}
			
			HttpHelper requestHelper = new HttpHelper(getActivity());
			requestHelper.request(api,
					params, OrderNumberInterfaceEntity.class, callback);
		}
	}
	
	String sumCounts(String str1,String str2){
		int i1=0,i2=0;
		 // If either string is empty the result is "0", even when the other holds a count. An
		 // unparseable string counts as 0. For example, "2" and "3" give "5", and "2" and "x" give
		 // "2".
		 if(str1.isEmpty()||str2.isEmpty())return "0";
		 try {
				i1 = Integer.parseInt(str1);
				
			} catch (Exception e) {
				 e.printStackTrace();
			}
		 	try {
				i2 = Integer.parseInt(str2);
				
			} catch (Exception e) {
				 e.printStackTrace();
			}
		 	
		 return ( i1+ i2)+"";
	}
	
	void setBadgeCount(TextView text ,String number){
			try {
				//根据文字长度来动态显示底图
				text.setVisibility(View.VISIBLE);
				int num = Integer.parseInt(number);
				// The badge is sized by value: 1 to 9 gets the plain circle; 10 to 99 gets the
				// long background at text size 9; over 99 shows "99+" at size 7; zero or less
				// hides it. For example, 150 shows "99+".
				if (num > 0) {
					  				
					text.setVisibility(View.VISIBLE);
					if(num>9 && num<=99){
						text.setBackgroundResource(R.drawable.bg_circle_long);
						text.setTextSize(9);
						text.setText(number);
					} else if (num > 99) {
						text.setBackgroundResource(R.drawable.bg_circle_long);
						text.setTextSize(7);
						text.setText("99+");
					}
					else {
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
	
	final void hideOrderCounts(){
		waitPayNum.setVisibility(View.GONE);
		waitSendNum.setVisibility(View.GONE);
		waitGetNum.setVisibility(View.GONE);
		waitCommentNum.setVisibility(View.GONE);
	}
	
	void setCouponCount(TextView couponNum,String couponCount,int unViewedCount){
		try {
			// The coupon icon follows only the unviewed count, not the total.
			if(unViewedCount>0){
				couponIcon.setVisibility(View.VISIBLE);
			}
			else {
				couponIcon.setVisibility(View.GONE);
			}
			couponNum.setVisibility(View.VISIBLE);
			
				int num = Integer.parseInt(couponCount);
				// 1 to 9 shows "n 张" at the default size, 10 to 99 shows it at size 13, and over
				// 99 shows "99+" at size 10; for example, 12 shows "12 张". Zero or less hides the
				// count, and a non-numeric count leaves it visible.
				if(num>0){
					couponNum.setVisibility(View.VISIBLE);
					if (num > 9&&num<=99) {				
						couponNum.setTextSize(13);
						couponNum.setText(couponCount + " 张");
					} else if (num > 99) { 
						couponNum.setTextSize(10);
						couponNum.setText("99+");
					} else {
						couponNum.setText(couponCount + " 张");
					}
				}
				else {
					couponNum.setVisibility(View.GONE);
				}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	final void hideCouponCount(){
		couponIcon.setVisibility(View.GONE);
		couponNum.setVisibility(View.GONE);
	}
	
	
}
