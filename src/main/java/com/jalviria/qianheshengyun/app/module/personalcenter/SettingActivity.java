/*
 * Runs the settings screen. It reads the saved push switch state and the login cache to draw the
 * push toggle and the exit-login button, and it registers with the shared UpdateManager to show
 * update status. onCreate inflates the layout, initView finds the views and sets their first
 * state, then RegisterListener attaches one click listener per row, each built with this activity.
 * Logout goes out through sendExitRequest as an API call whose reply is handed to LogoutCallback.
 * Update results are shown through setUpdateInfo.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.AlertDialogBuilder;
import request.ApiRequestTask;
import config.ApiConfig;
import api.ApiClient;
import update.UpdateManager;
import update.UpdateOperation;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.SpUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.UpdateDialogView;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;

public class SettingActivity extends SwipeBackActivity {

    protected static final String TAG = SettingActivity.class.getSimpleName();
    
    ImageButton mMsgpullBtn;
    private RelativeLayout mMsgpullLayout;
    private RelativeLayout mHelpLayout;
    private RelativeLayout mAboutusLayout;
    private RelativeLayout mFeedbackLayout;
    Button mExitLoginBtn;
    SharedPreferences isLogin;
    private UpdateInfo mUpdateInfo;
    private TextView mUpdateHintText;
    
    SettingActivity mActivity;
    AlertDialogBuilder mDialog;
    private RelativeLayout mUpdateLayout;
    
    private String PREFERENCE_KEY = "ismsgpull";//保存消息推送开关状态的key
    
    boolean is_msgpull_state;//消息推送开关状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // Must follow initView: the listeners are set on fields that initView fills with
        // findViewById, and those fields are still null before it runs.
        RegisterListener();//注册listener
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. setUpdateData added a listener and an update operation to
        // this same manager when the screen was built.
        UpdateManager.release();//清理下载服务监听
    }

    public void initView() {
        // Set first because the SpUtil read and the update operation below take mActivity as their
        // context.
        mActivity = this;
        this.setHeadTiltil(R.id.title_setting,0,getResources().getString(R.string.setting),this);
        
        mMsgpullBtn = (ImageButton)findViewById(R.id.img_msgpull);
        mMsgpullLayout = (RelativeLayout)findViewById(R.id.rl_msgpull);
        mHelpLayout = (RelativeLayout)findViewById(R.id.rl_help);
        mAboutusLayout = (RelativeLayout)findViewById(R.id.rl_aboutus);
        mFeedbackLayout = (RelativeLayout)findViewById(R.id.rl_feedback);
        mUpdateLayout = (RelativeLayout)findViewById(R.id.rl_update);        
        mUpdateHintText = (TextView)findViewById(R.id.tv_check_newversion);
        mExitLoginBtn = (Button)findViewById(R.id.btn_exitlogin);
        
        //消息推送状态初始化
        is_msgpull_state = SpUtil.getBoolean(mActivity, PREFERENCE_KEY);
        if(is_msgpull_state){//消息推送开
            mMsgpullBtn.setBackgroundResource(R.drawable.setting_msgpull_on);
        }else{//消息推送关
            mMsgpullBtn.setBackgroundResource(R.drawable.setting_msgpull_off);
        }
        
        // Mode 0 is Context.MODE_PRIVATE. The exit button below decides its visibility from
        // AddressCache, not from these preferences.
        isLogin = getSharedPreferences("isLogin", 0);
        setExitBtnByLogin();
        // Runs last because setUpdateInfo writes into mUpdateHintText, which is found above.
        setUpdateData();
    }
    
    private void RegisterListener() {
        mExitLoginBtn.setOnClickListener(new ExitLoginClickListener(this));
        mMsgpullLayout.setOnClickListener(new MsgPullClickListener(this));
        mAboutusLayout.setOnClickListener(new AboutUsClickListener(this));
        mFeedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        mHelpLayout.setOnClickListener(new HelpClickListener(this));
        mUpdateLayout.setOnClickListener(new UpdateClickListener(this));
        
    }
    
    /**
     * Shows the exit-login button only when a cached Login exists and its user token is non-empty.
     * A null login or an empty token hides it with GONE, so it takes no space.
     */
    private void setExitBtnByLogin() {
        Login login = AddressCache.getLogin(SettingActivity.this);
        if(login!=null&&!TextUtils.isEmpty(login.getUser_token())){//登录状态
            mExitLoginBtn.setVisibility(View.VISIBLE);
        }else{//非登录状态        
            mExitLoginBtn.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Sends the logout call. With no network it shows the connectTimeOut toast and returns without
     * making a request. Otherwise it builds a JSON body holding serialNumber from the stored sqNum
     * value, posts it to ApiConfig.baseUrl plus the API name, parses the reply as BaseResponse and
     * hands it to LogoutCallback.
     */
    final void sendExitRequest() {
        if(!NetworkUtil.isNetworkAvailable(SettingActivity.this)){
            ToastUtil2.show(this, getResources().getString(R.string.connectTimeOut));
            return;
        }else{
            // The same API name is used here and in the URL below, so a rename must change both.
            RequestParams requestParams = ApiClient.buildParams(
                    "com_cmall_membercenter_api_UserLogout", "{\"serialNumber\":\""+DialogUtil.getSpValue("sqNum", this)+"\"}", SettingActivity.this);
            new ApiRequestTask(mActivity).execute(
                    ApiConfig.baseUrl + "com_cmall_membercenter_api_UserLogout",
                    requestParams, BaseResponse.class, new LogoutCallback(SettingActivity.this));
        }

    }
    
    /**
     * Registers a download listener and an UpdateOperation that carries the dialog actions from
     * getUpdateStatusOper. It then reads any UpdateInfo the manager already holds and shows it at
     * once.
     */
    private void setUpdateData() {
        UpdateManager.getInstance().addListener(new UpdateListener(SettingActivity.this));//注册更新下载监听
        UpdateManager.getInstance().addOperation(new UpdateOperation(mActivity, getUpdateStatusOper()));//更新下载状态的操作的注册
        mUpdateInfo = UpdateManager.getInstance().getUpdateInfo(getApplicationContext());
        setUpdateInfo(mUpdateInfo);//更新下载信息的更新    
    }
    
    /**
     * Stores the info and picks the hint text. Null info or an empty upgradeSelect shows
     * setting_update_click. An upgradeSelect of "3" or "0" shows setting_update_alreadynew. Any
     * other value, such as "1", falls back to setting_update_click.
     */
    final void setUpdateInfo(UpdateInfo updateInfo) {
        mUpdateInfo = updateInfo;
        if(mUpdateInfo==null||TextUtils.isEmpty(mUpdateInfo.getUpgradeSelect())){//无更新信息
            mUpdateHintText.setText(getResources().getString(R.string.setting_update_click));
        }else{
            if("3".equals(mUpdateInfo.getUpgradeSelect())){
                mUpdateHintText.setText(getResources().getString(R.string.setting_update_alreadynew));//提示已经是新版本
            }else if("0".equals(mUpdateInfo.getUpgradeSelect())){
                mUpdateHintText.setText(getResources().getString(R.string.setting_update_alreadynew));//提示已经是新版本
            }else{
                mUpdateHintText.setText(getResources().getString(R.string.setting_update_click));
            }
    
        }
    }

    /**更新提示框将显示的操作按钮与相关动作 */
    public UpdateDialogView.UpdateDialogOperate getUpdateStatusOper() {
        // Each call builds a new UpdateStatusOperate bound to this activity.
        return new UpdateStatusOperate(this);
    }

}
