/*
 * Lets the logged-in user change the password, using two inputs, a show-password checkbox and a
 * save button whose listener is given this activity. checkPwdInput validates the inputs and stores
 * their trimmed values in oldPassword and newPassword. sendRequest posts both passwords to the
 * change-password API, and ModifyPasswordCallback receives the response. The inputs and the
 * checkbox are reset on every onStart, and the page code is reported on resume and pause.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.InputValidator;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.ModifyPasswordRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import app.constants.ApiEndpoints;
import app.http.HttpHelper;

public class ModifyPasswordActivity extends SwipeBackActivity{
	
	EditText mOldPasswordEdit,mNewPasswordEdit;
	private Button mSavePasswordBtn;
	CheckBox mShowPasswordCb;
	/**
	 * phone is read once in initView from the saved login. oldPassword and newPassword are
	 * overwritten on each checkPwdInput call.
	 */
	String phone,oldPassword,newPassword;
	private String mPager = "1007";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        setHeadTiltil(R.id.title_modifypassword, 0, getResources().getString(R.string.myaccount_modifypassword), ModifyPasswordActivity.this);
    	initView();
    	 registerListener();
    }

    /** 
     * 初始化各控件 
     */  
    private void initView() {  
    	mOldPasswordEdit = (EditText) findViewById(R.id.edit_oldpassword);
    	mNewPasswordEdit = (EditText) findViewById(R.id.edit_newpassword);
    	mSavePasswordBtn = (Button) findViewById(R.id.btn_savepassword);
        mShowPasswordCb = (CheckBox )findViewById(R.id.cb_showpassword);
        phone = PrefsStore.readLogin(ModifyPasswordActivity.this).getUser_phone();
                
    }  
    
    /** 
     * 各控件注册监听器 
     */  
    private void registerListener() {
    	mSavePasswordBtn.setOnClickListener(new ModifyPasswordClickListener(ModifyPasswordActivity.this));
    	mShowPasswordCb.setOnCheckedChangeListener(new PasswordVisibilityListener(ModifyPasswordActivity.this));
    }
    
    @Override
    public void onStart() {
    		super.onStart();
    		// Because the reset happens in onStart rather than onCreate, typed passwords are also
    		// wiped whenever the screen comes back from the background, and the checkbox returns
    		// to unchecked.
    		mOldPasswordEdit.setText("");
    		mNewPasswordEdit.setText("");
    		mShowPasswordCb.setChecked(false);
    }
    
    @Override  
    public void onResume() {  
        // The start event is recorded before super.onResume, mirroring onPause, which records the
        // end event before super.onPause.
        AnalyticsUtil.onPageStart(ModifyPasswordActivity.this, mPager);
        super.onResume();  
    }  
      
    @Override  
    public void onPause() {  
        AnalyticsUtil.onPageEnd(ModifyPasswordActivity.this, mPager);  
        super.onPause();  
    } 

  /**
   * 输入框判空，非空，符合规则传值
   */
  final Boolean checkPwdInput(){
	  // The checks run in a fixed order and only the first failing one shows a toast: empty old
	  // password, old shorter than 6, empty new password, new shorter than 6, then the character
	  // and space test, then equality. For example, old "abc12" stops at the length check; old
	  // "abc123" with new "abc123" passes every earlier test and fails only because the two match.
	  oldPassword = mOldPasswordEdit.getText().toString().trim();
	  newPassword = mNewPasswordEdit.getText().toString().trim();
	  // The flag stays false on every failure path, so true means all checks passed.
	  boolean checkFlag = false;
	  if (TextUtils.isEmpty(oldPassword)) {
		  ToastUtil.showToast(ModifyPasswordActivity.this, getResources().getString(R.string.modifypassword_inputpassword));
	  } else if (oldPassword.length() < 6) {
		  // The same "at least six characters" message is shown for the old and the new password;
		  // lengths are counted after trim.
		  ToastUtil.showToast(ModifyPasswordActivity.this, getResources().getString(R.string.modifypassword_inputsixpassword));
	  } else if (TextUtils.isEmpty(newPassword)) {
		  ToastUtil.showToast(ModifyPasswordActivity.this, getResources().getString(R.string.modifypassword_inputnewpassword));
	  }else if(newPassword.length() < 6) {
		  ToastUtil.showToast(ModifyPasswordActivity.this, getResources().getString(R.string.modifypassword_inputsixpassword));
	  }else if(!InputValidator.containsInvalidChars(newPassword) && !newPassword.contains(" ")){
		  if(!oldPassword.equals(newPassword)){
			  checkFlag = true;
		  }else{
			  ToastUtil.showToast(ModifyPasswordActivity.this, getResources().getString(R.string.modifypassword_passwordnosame));
		  }
	  }else{
		  ToastUtil.showToast(ModifyPasswordActivity.this, getResources().getString(R.string.modifypassword_passwordwrong));
	  }  
	return checkFlag;
  }

  final void sendRequest(final String phone, final String oldPassword,
      final String newPassword) {
    // Without a network connection only a toast is shown and no request is made.
    if (!NetworkUtils
        .isNetworkAvailable(ModifyPasswordActivity.this)) {
      ToastUtil
          .showToast(
                     getApplicationContext(),
                     getResources()
                         .getString(
                                    R.string.connectTimeOut));
    } else {
      ModifyPasswordRequestEntity requestEntity = new ModifyPasswordRequestEntity();
      requestEntity   
                      .setNew_password(newPassword);
      requestEntity
                      .setOld_password(oldPassword);
      // The API name is used both in the parameters and as the URL suffix, so the two must change
      // together.
      RequestParams params = RequestHelper.buildRequestParams(
          ModifyPasswordActivity.this, requestEntity,
          "com_cmall_membercenter_api_ChangePassword");
      HttpHelper mHttpHelper = new HttpHelper(ModifyPasswordActivity.this);
      mHttpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_membercenter_api_ChangePassword",
              params, BaseResponse.class,
              new ModifyPasswordCallback(ModifyPasswordActivity.this));
    }
  }
}
