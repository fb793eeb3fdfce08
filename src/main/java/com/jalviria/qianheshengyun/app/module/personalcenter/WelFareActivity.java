/*
 * Invite-friends page: it fetches share content from the server, then lets the user share an
 * invite link to WeChat, WeChat Moments, Sina Weibo, QQ or SMS, show a QR code, or open the invite
 * detail list. init finds the views, sets one click listener for all of them, creates ShareUtils
 * and sends the request; OrderPhoneRefundClickListener receives the response and this activity.
 * Every click records its own analytics event before acting. The share and QR actions read the
 * package-visible mFriendShareData and do nothing while it is null.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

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

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ImageLoader;
import com.jalviria.qianheshengyun.app.common.util.ScreenUtil;
import com.jalviria.qianheshengyun.app.common.util.UserInfoUtil;
import com.jalviria.qianheshengyun.app.entity.requestentity.FriendShareRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.FriendShareResponseEntity;
import com.jalviria.qianheshengyun.app.entity.share.ShareEntity;
import com.jalviria.qianheshengyun.app.module.BaseFrameSwipBackActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import navigator.ActivityIntentParams;
import navigator.ActivityNavigator;
import httprequest.HttpRequestHelper;
import share.ShareUtils;
import config.ApiConfig;

/**
 * 邀请码功能
 */
public class WelFareActivity extends BaseFrameSwipBackActivity implements View.OnClickListener {

	private Button btnLookInviteDetail;
	private TextView tvWeiXin;
	private TextView tvWeiXinCircle;
	private TextView tvSina;
	private TextView tvQQ;
	private TextView tvSMS;
	private TextView tvErWeiMa;
	private TextView tvRuleDetial;//福利规则说明
	private ImageView ivWelfareIcon;//活动图片
	private ShareUtils mUMShareUtils;
	/**
	 * Null until set from outside this class. doShare and doShareErweima both return silently
	 * while it is null.
	 */
	FriendShareResponseEntity mFriendShareData;//分享所用数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	@Override
	protected String initPageCode() {
		return "1047";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_welfare;
	}

	private void init(){
		findView();
		setListener();
		navigationController.setTitle(getString(R.string.welfare_title));
		// Created before the request goes out, and doShare depends on it.
		mUMShareUtils=new ShareUtils(this);
		requestShareInfo();
	}
	
	private void findView(){
		btnLookInviteDetail = (Button) findViewById(R.id.btn_look_invite_detail);
		tvWeiXin = (TextView) findViewById(R.id.tv_weixi);
		tvWeiXinCircle = (TextView) findViewById(R.id.tv_weixi_circle);
		tvSina = (TextView) findViewById(R.id.tv_sina);
		tvQQ = (TextView) findViewById(R.id.tv_qq);
		tvSMS = (TextView) findViewById(R.id.tv_sms);
		tvErWeiMa = (TextView) findViewById(R.id.tv_erweima);
		tvRuleDetial=(TextView) findViewById(R.id.tv_rule_detail);
		ivWelfareIcon=(ImageView)findViewById(R.id.iv_welfare_pic);
	}
	
	private void setListener(){
		btnLookInviteDetail.setOnClickListener(this);
		tvWeiXin.setOnClickListener(this);
		tvWeiXinCircle.setOnClickListener(this);
		tvSina.setOnClickListener(this);
		tvQQ.setOnClickListener(this);
		tvSMS.setOnClickListener(this);
		tvErWeiMa.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_weixi:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1425");// 微信好友
			this.doShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.tv_weixi_circle:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1426");// 微信朋友圈
			this.doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.tv_sina:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1427");// 新浪微博
			this.doShare(SHARE_MEDIA.SINA);
			break;
		case R.id.tv_qq:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1428");// QQ好友
			this.doShare(SHARE_MEDIA.QQ);
			break;
		case R.id.tv_sms:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1429");// 短信
			this.doShare(SHARE_MEDIA.SMS);
			break;
		case R.id.tv_erweima:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1430");// 生成二维码
			this.doShareErweima();
			break;
		case R.id.btn_look_invite_detail:
			AnalyticsUtil.recordEvent(getApplicationContext(), "1432");// 查看详情
			this.openLookInviteDetailPage();
			break;
		}
	}
	
	/**
	 * 打开查看邀请详细页面
	 */
	private void openLookInviteDetailPage() {
		Intent intent=new Intent(this, InviteDetailActivity.class);
		ActivityIntentParams intentParams=new ActivityIntentParams(WelFareActivity.class.getName(), intent, null);
		// Navigation goes through ActivityNavigator with this class name as the source and a null
		// third argument, so no extra key is attached.
		ActivityNavigator.getInstance().navigate((Context) this, intentParams);
	}

	private void doShare(SHARE_MEDIA platform){
		ShareEntity mShareEntity=new ShareEntity();
		if (mFriendShareData!=null) {
			//设置图片
			if (!TextUtils.isEmpty(mFriendShareData.getSharePic())) {
				mShareEntity.setImage(new UMImage(getApplicationContext(), mFriendShareData.getSharePic()));
			}else {
				mShareEntity.setImage(new UMImage(getApplicationContext(), R.drawable.launcher));
			}
			// The user's phone number is appended with a literal "?pm=". For example, share link L
			// and phone P produce "L?pm=P".
			String shareLink=mFriendShareData.getShareLink()+"?pm="+UserInfoUtil.getUserInfo(getApplicationContext()).getUser_phone();
			mShareEntity.setTitle(mFriendShareData.getShareTitle());
			mShareEntity.setContent(mFriendShareData.getShareContent());
			mShareEntity.setContentUrl(shareLink);
			// SMS alone gets shareFriend set and an SMS body. The body is the server's share
			// content, or the default string resource when that content is null or empty.
			if (platform==SHARE_MEDIA.SMS) {
				mShareEntity.setShareFriend(true);
				if (TextUtils.isEmpty(mFriendShareData.getShareContent())) {
					mShareEntity.setContentSms(getString(R.string.welfare_share_sms_content_default));
				}else {
					mShareEntity.setContentSms(mFriendShareData.getShareContent());
				}
			}
			mUMShareUtils.share(platform,mShareEntity);
		}
	}
	
	private void doShareErweima(){
		if (mFriendShareData!=null) {
			// With no QR link the click records its event and then does nothing.
			if (!TextUtils.isEmpty(mFriendShareData.getQrcodeLink())) {
				showErWeiMaDialog(mFriendShareData.getQrcodeLink());
			}
		}
	}
	
	/**
	 * 显示二维码
	 */
	private void showErWeiMaDialog(String erweimaUrl){
		Dialog erweimaDialog=new Dialog(this, R.style.Transparent_half);
		View view=View.inflate(this, R.layout.welfare_erweima_dialog, null);
		ImageView erweimaImageView=(ImageView) view.findViewById(R.id.iv_erweima);
		// The QR image is a square half the screen width, centered. For example, a 1080-pixel-wide
		// screen gives a 540×540 image.
		int erweimaWidth=ScreenUtil.getScreenWidth(getApplicationContext())/2;
		RelativeLayout.LayoutParams mParams=new RelativeLayout.LayoutParams(erweimaWidth, erweimaWidth);
		mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		erweimaImageView.setLayoutParams(mParams);
		TextView optionName=(TextView) view.findViewById(R.id.tv_optionName);
		optionName.setText(getString(R.string.welfare_title));
		ImageLoader.display(erweimaUrl, erweimaImageView);
		// The click listener is set on the whole content view and is given the dialog, so a tap
		// anywhere on it reaches the listener.
		view.setOnClickListener(new ErWeiMaDialogDismissListener(this, erweimaDialog));
		erweimaDialog.setContentView(view);
		erweimaDialog.show();
	}
	
	/**
	 * 获取分享信息
	 */
	private void requestShareInfo() {
		HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper(this);
		FriendShareRequestEntity mInviteFriendShareRequestEntity=new FriendShareRequestEntity();
		RequestParams params = ApiRequestBuilder.build(this, mInviteFriendShareRequestEntity,
				"com_cmall_sharpei_api_ApiRecommendedFrPageInfo");
		mHttpRequestHelper.request(ApiConfig.baseUrl
				+ "com_cmall_sharpei_api_ApiRecommendedFrPageInfo", params, FriendShareResponseEntity.class,new OrderPhoneRefundClickListener(this));
	}
	
     /**
      * The page title replaces the one set in init only when it is non-null and non-blank after
      * trimming. It goes through toString first. The rule text is only replaced when it is
      * non-empty, otherwise the layout's text stays. The banner image is always passed to
      * ImageLoader, whatever its URL.
      */
     final void setShareInfo(FriendShareResponseEntity response) {
    	 if(response .getPageTitle()!=null && !TextUtils.isEmpty(response.getPageTitle().toString().trim())){
    		 navigationController.setTitle(response.getPageTitle().toString().trim());
    	 }
    	if (!TextUtils.isEmpty(response.getRecommendRuleInfo())) {
    		tvRuleDetial.setText(response.getRecommendRuleInfo());
		}
		ImageLoader.display(response.getImgUrl(), ivWelfareIcon);
	}
	
}
