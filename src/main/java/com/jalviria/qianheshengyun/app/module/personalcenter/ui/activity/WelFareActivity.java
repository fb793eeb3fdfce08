/*
 * Shows the staff welfare invitation page: init finds the views, wires click handling, titles the
 * page and requests the share info, with WelFareShareCallback receiving the response. setShareInfo
 * fills the title, rule text and banner image from a response. The share buttons build a payload
 * from mFriendShareData plus the stored login and hand it to ShareController, and the QR button
 * opens a dialog with the QR image. Both do nothing while mFriendShareData is null.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.FriendShareRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.FriendShareResponseEntity;
import com.jalviria.qianheshengyun.app.entity.ShareEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseFrameSwipBackActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import app.share.ShareController;
import routing.IntentBus;
import routing.RoutedIntent;
import app.http.HttpHelper;
import app.constants.ApiEndpoints;

/**
 * 用户员工福利
 * 
 * 
 */
public class WelFareActivity extends BaseFrameSwipBackActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * @return
	 * @Title: initPageCode
	 * @Description: 初始化页面code值,由子类页面实现
	 */
	@Override
	protected String initPageCode() {
		return "1047";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_welfare;
	}

	/**
	 * findView must run before setListener, which calls methods on the views that findView
	 * assigns.
	 */
	private void init() {
		findView();
		setListener();
		this.navigationController.setTitle(getString(R.string.welfare_title));
		mUMShareUtils = new ShareController(this);
		requestShareInfo();
	}

	private void findView() {
		btnLookInviteDetail = (Button) findViewById(R.id.btn_look_invite_detail);
		tvWeiXin = (TextView) findViewById(R.id.tv_weixi);
		tvWeiXinCircle = (TextView) findViewById(R.id.tv_weixi_circle);
		tvSina = (TextView) findViewById(R.id.tv_sina);
		tvQQ = (TextView) findViewById(R.id.tv_qq);
		tvSMS = (TextView) findViewById(R.id.tv_sms);
		tvErWeiMa = (TextView) findViewById(R.id.tv_erweima);
		tvRuleDetial = (TextView) findViewById(R.id.tv_rule_detail);
		ivWelfareIcon = (ImageView) findViewById(R.id.iv_welfare_pic);
	}

	private void setListener() {
		btnLookInviteDetail.setOnClickListener(this);
		tvWeiXin.setOnClickListener(this);
		tvWeiXinCircle.setOnClickListener(this);
		tvSina.setOnClickListener(this);
		tvQQ.setOnClickListener(this);
		tvSMS.setOnClickListener(this);
		tvErWeiMa.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_weixi:
			AnalyticsUtil.onEvent(getApplicationContext(), "1425");
			doShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.tv_weixi_circle:
			AnalyticsUtil.onEvent(getApplicationContext(), "1426");
			doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.tv_sina:
			AnalyticsUtil.onEvent(getApplicationContext(), "1427");
			doShare(SHARE_MEDIA.SINA);
			break;
		case R.id.tv_qq:
			AnalyticsUtil.onEvent(getApplicationContext(), "1428");
			doShare(SHARE_MEDIA.QQ);
			break;
		case R.id.tv_sms:
			AnalyticsUtil.onEvent(getApplicationContext(), "1429");
			doShare(SHARE_MEDIA.SMS);
			break;
		case R.id.tv_erweima:
			AnalyticsUtil.onEvent(getApplicationContext(), "1430");
			doShareErweima();
			break;
		case R.id.btn_look_invite_detail:
			AnalyticsUtil.onEvent(getApplicationContext(), "1432");
			openLookInviteDetailPage();
			break;
		default:
			break;
		}
	}
	
	/**
	 * @Title: openLookInviteDetailPage
	 * @Description: 打开查看邀请详情界面
	 * @return void
	 */
	private void openLookInviteDetailPage() {
		// Opens InviteDetailActivity through IntentBus, naming this class as the route source.
		Intent intent = new Intent(this, InviteDetailActivity.class);
		RoutedIntent routedIntent = new RoutedIntent(WelFareActivity.class.getName(), intent, null);
		IntentBus.getInstance().startRoute((Context) this, routedIntent);	
	}

	/**
	 * 分享到指定平台
	 */
	private void doShare(SHARE_MEDIA type) {
	    ShareEntity shareEntity=new ShareEntity();
	    if(mFriendShareData != null)
	    {
    	    if(!TextUtils.isEmpty(mFriendShareData.getSharePic())) {
  	    	    shareEntity.setImage(new UMImage(getApplicationContext(), mFriendShareData.getSharePic()));
        	} else {
        	    shareEntity.setImage(new UMImage(getApplicationContext(), R.drawable.launcher));
        	}
		    
		    // Requires a stored login with hxUserLoginInfo.extendInfo set, because the phone,
		    // avatar and nickname are read from it directly.
		    Login login = LoginStore.loadLogin(
	                getApplicationContext());
		    //分享链接带上当前用户的手机号、头像和昵称
        	String xmppid_param = "pm="+ login.getUser_phone()
				 				+ "&headImg=" + login.hxUserLoginInfo.extendInfo.member_avatar
				 				+ "&nickNm=" + login.hxUserLoginInfo.extendInfo.nickname;
			shareEntity.setTitle(mFriendShareData.getShareTitle());
			shareEntity.setShareContent(mFriendShareData.getShareContent());
			shareEntity.setContentUrl(mFriendShareData.getShareLink()
					+ "?" + xmppid_param);
			// Only SMS marks the share as a friend share and sets SMS text; it uses the default
			// welfare string when the share content is empty.
			if(type == SHARE_MEDIA.SMS){
				shareEntity.setShareFriend(true);
				if(TextUtils.isEmpty(mFriendShareData.getShareContent())){
					shareEntity.setSmsContent(this.getString(R.string.welfare_share_sms_content_default));
				}else{
					shareEntity.setSmsContent(mFriendShareData.getShareContent());
				}
			}
			mUMShareUtils.share(type, shareEntity);
	    }
	}

	/**
	 * 显示二维码
	 */
	private void doShareErweima() {
		// The dialog opens only when share data exists and its QR link is non-empty.
		if (mFriendShareData != null && !TextUtils.isEmpty(mFriendShareData.getQrcodeLink())) {
			showErWeiMaDialog(mFriendShareData.getQrcodeLink());
		}
	}

	/**
	 * @Title: showErWeiMaDialog
	 * @Description: 显示二维码图片
	 * @return void
	 */
	private void showErWeiMaDialog(String url) {
		final Dialog dialog = new Dialog(this, R.style.Transparent_half);

		View view = View.inflate(this, R.layout.welfare_erweima_dialog, null);
		ImageView ivView = (ImageView) view.findViewById(R.id.iv_erweima);
		// Half the screen width gives a square QR view, centred in its parent: a screen 1080 px
		// wide gives 540×540.
		int screenWidth = DeviceUtils.getScreenWidth(getApplicationContext())/2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivView.setLayoutParams(params);

		TextView tv = (TextView) view.findViewById(R.id.tv_optionName);
		tv.setText(getString(R.string.welfare_title));
		ImageLoader2.displayImage(url, ivView);

		// The whole dialog view gets the close listener, which receives the dialog itself.
		view.setOnClickListener(new WelFareCloseListener(this, dialog));
		
		dialog.setContentView(view);

		dialog.show();
	}
	
	/**
	 * @Title: requestShareInfo
	 * @Description: 请求分享信息
	 * @return void
	 */
	private void requestShareInfo() {
        // The API method name is used both in the request params and as the URL suffix; the reply
        // is parsed into FriendShareResponseEntity and delivered to WelFareShareCallback.
        HttpHelper httpClient = new HttpHelper(this);
        FriendShareRequestEntity freindShareReEntity = new FriendShareRequestEntity();
        RequestParams requestParams = RequestHelper.buildRequestParams(this, freindShareReEntity, "com_cmall_sharpei_api_ApiRecommendedFrPageInfo");
        String requestUrl = ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiRecommendedFrPageInfo";
        httpClient.request(requestUrl, requestParams, FriendShareResponseEntity.class, new WelFareShareCallback(this));
	}

	/**
	 * @Title: setShareInfo
	 * @Description: 设置分享信息
	 * @param @param responseData
	 * @return void
	 */
	final void setShareInfo(FriendShareResponseEntity responseData) {
		// The page title replaces the default only when it trims to non-empty text, and the rule
		// text is set only when it is non-empty; the banner image is loaded in every case.
		if (responseData.getPageTitle() != null && !TextUtils.isEmpty(responseData.getPageTitle().toString().trim())) {
			this.navigationController.setTitle(responseData.getPageTitle().toString().trim());
		}
		if (!TextUtils.isEmpty(responseData.getRecommendRuleInfo())) {
			tvRuleDetial.setText(responseData.getRecommendRuleInfo());
		}
		ImageLoader2.displayImage(responseData.getImgUrl(), ivWelfareIcon);
	}
	
    /**
     * Share helper created in init and used by doShare.
     */
    private ShareController mUMShareUtils;
    
    private Button btnLookInviteDetail;//查看邀请详情
	private TextView tvWeiXin;
	private TextView tvWeiXinCircle;
	private TextView tvSina;
	private TextView tvQQ;
	private TextView tvSMS;
	private TextView tvErWeiMa;
	private TextView tvRuleDetial;
	private ImageView ivWelfareIcon;
	/**
	 * Share data read by doShare and doShareErweima, which both do nothing while it is null.
	 */
	FriendShareResponseEntity mFriendShareData;
}
