/*
 * Builds the settings screen: onCreate finds the views, reads the push preference and the login
 * state, then attaches one click listener per row. It hooks the shared UpdateManager to this
 * screen with a callback and a manual checker, shows the stored update status, and resets the
 * manager on destroy. The logout path sends a request whose result goes to SettingLogoutCallback,
 * and exitHxKefu signs out of the chat service by posting an event.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.PreferenceUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import com.jalviria.qianheshengyun.app.entity.request.LoginExitRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import ui.dialog.CustomDialog;
import app.http.HttpHelper;
import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import pay.PayOrderInfo;
import event.EventBus;
import app.update.UpdateManager;
import app.update.ManualUpdateChecker;

/**
 * <p>
 * 个人中心－设置首页
 * </p>
 * 
 */
public class SettingActivity extends SwipeBackActivity {

    protected static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * initView must run before RegisterListener, which attaches listeners to the views that
     * initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        RegisterListener();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// setUpdateData stored a callback and a checker that refer to this activity on the shared
    	// manager; reset runs when the screen is destroyed.
    	UpdateManager.reset();
    }

	public void initView() {
        // mActivity is assigned first because the preference read and the update checker below use
        // it.
        mActivity = this;
        setHeadTiltil(R.id.title_setting, 0, this.getResources().getString(R.string.setting),this);
        mMsgpullBtn = (ImageButton)findViewById(R.id.img_msgpull);//消息推送
        mMsgpullLayout = (RelativeLayout)findViewById(R.id.rl_msgpull);
        mHelpLayout = (RelativeLayout)findViewById(R.id.rl_help);//帮助中心
        mAboutusLayout = (RelativeLayout)findViewById(R.id.rl_aboutus);//关于我们
        mUpdateLayout = (RelativeLayout)findViewById(R.id.rl_update);//版本更新
        mUpdateHintText = (TextView) findViewById(R.id.tv_check_newversion);
        mExitLoginBtn = (Button)findViewById(R.id.btn_exitlogin);
        // The push toggle icon follows the boolean stored under PREFERENCE_KEY.
        is_msgpull_state = PreferenceUtil.getBoolean(mActivity, PREFERENCE_KEY);
        if(is_msgpull_state){
        	mMsgpullBtn.setBackgroundResource(R.drawable.icon_setting_msgpull_on);
        }else{
        	mMsgpullBtn.setBackgroundResource(R.drawable.icon_setting_msgpull_off);
        }
        // Mode 0 is private mode for the isLogin preferences file.
        isLogin = getSharedPreferences("isLogin", 0);
        
        setExitBtnByLogin();
        
        setUpdateData();
    }
    
    private void RegisterListener() {
    	mMsgpullLayout.setOnClickListener(new SettingMsgPullListener(this));
        mHelpLayout.setOnClickListener(new SettingHelpListener(this));
        mUpdateLayout.setOnClickListener(new SettingUpdateListener(this));
        mAboutusLayout.setOnClickListener(new SettingAboutListener(this));
        mExitLoginBtn.setOnClickListener(new SettingExitListener(this));
    }
    
    /**
     * 控制退出回话按钮显示
     */
    private void setExitBtnByLogin(){
    	// The exit button shows only when a stored login has a non-empty user token; a null login
    	// hides it.
    	Login login = PrefsStore.readLogin(this);
    	
    	if(login!=null&&!TextUtils.isEmpty(login.getUser_token())){
    		//已登陆
    		mExitLoginBtn.setVisibility(View.VISIBLE);
    	}else{
    		//未登陆
    		mExitLoginBtn.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 发送退出登录请求，无网络时给出提示
     */
    final void sendExitRequest() {
        // With no network, only a timeout toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getResources().getString(R.string.connectTimeOut));
        } else {
            // 组装请求参数
            LoginExitRequestEntity requestEntity  = new LoginExitRequestEntity();
            String sqNum = PrefsStore.getStoredValue("sqNum",this);
            requestEntity.setSerialNumber(sqNum);
            // The same method name goes into the request params and is appended to the base URL;
            // the response is parsed as BaseResponse.
            RequestParams requestParam = RequestHelper.buildRequestParams(mActivity,requestEntity,
            		"com_cmall_membercenter_api_UserLogout");
            /* 调用请求网络接口 */
            HttpHelper httpHelper = new HttpHelper(mActivity);
            String requestUrl = ApiEndpoints.BASE_URL + "com_cmall_membercenter_api_UserLogout";
            httpHelper.request(requestUrl, requestParam, BaseResponse.class, new SettingLogoutCallback(this));
        }
    }
    
    final void exitHxKefu() {
    	//注销聊天服务
        AppConstants.hxLoggedIn = false;
        PayOrderInfo payOrderInfo = new PayOrderInfo("KEFU_MANAGER", "EXIT_HX_SERVICE", getApplicationContext(), null);
        EventBus.getInstance().post("KEFU_MANAGER", payOrderInfo);
    }
    
    //初始化更新信息
    private void setUpdateData() {
    	// The callback and checker are set on the singleton before the stored update info is
    	// loaded and shown.
    	UpdateManager.getInstance().setUpdateCallback(new SettingUpdateCallback(this));//设置更新逻辑
    	UpdateManager.getInstance().setActions( new ManualUpdateChecker(mActivity, getUpdateStatusOper()));//设置更新动作
    	mUpdateInfo = UpdateManager.getInstance().loadUpdateInfo(getApplicationContext());
    	setUpdateInfo(mUpdateInfo);    
    }
    
    /**
     * 
     * 设置当前更新状态栏
     * 
     */
    final void setUpdateInfo( UpdateInfo mUpdateInfo ) {
    	this.mUpdateInfo = mUpdateInfo;
        if ( this.mUpdateInfo!=null &&  !TextUtils.isEmpty(this.mUpdateInfo.getUpgradeSelect()) )
	    	if ("3".equals(this.mUpdateInfo.getUpgradeSelect()))
	    		mUpdateHintText.setText(getResources().getString(R.string.setting_update_alreadynew));
	    	else if ("0".equals(this.mUpdateInfo.getUpgradeSelect()))
	    		mUpdateHintText.setText(getResources().getString(R.string.setting_update_alreadynew));
	    	else
	    		mUpdateHintText.setText(getResources().getString(R.string.setting_update_click));    		
	    else
	    	mUpdateHintText.setText(getResources().getString(R.string.setting_update_click));    	
    }
    
	/**
	 * Returns a new dialog listener bound to this activity on every call.
	 */
	public PopupCallbackHolder.PopupCallback getUpdateStatusOper() {
		return new SettingUpdateDialogListener(this);
	}

    /**
     * Preference key that holds the state of the push notification switch.
     */
    private String PREFERENCE_KEY = "ismsgpull";
    SharedPreferences isLogin;
    SettingActivity mActivity;
    /**
     * Dialog field; nothing in this class assigns it.
     */
    CustomDialog mDialog;//登陆状态弹窗
    private RelativeLayout mMsgpullLayout,mHelpLayout,mAboutusLayout,mUpdateLayout;//消息推送，帮助中心，关于我们，版本更新
    boolean is_msgpull_state;//消息推送开关
    private UpdateInfo mUpdateInfo;
    
    ImageButton mMsgpullBtn;
    private TextView mUpdateHintText;
    Button mExitLoginBtn;
}
