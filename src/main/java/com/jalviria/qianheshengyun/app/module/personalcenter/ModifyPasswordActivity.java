/*
 * Lets the user change their password using two input fields, a show-password check box and a save
 * button, whose listeners are wired in registerListener. checkPwdInput validates the fields and
 * toasts the first problem it finds. sendRequest posts the old and new passwords to the
 * change-password API through an ApiRequestTask, which is handed a ChangePasswordResponseHandler.
 * onStart clears both fields and unticks the box whenever the screen becomes visible again.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import task.ApiRequestTask;
import config.ApiConfig;
import http.ApiClient;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.util.InputValidator;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.requestentity.ModifyPasswordRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;

public class ModifyPasswordActivity extends SwipeBackActivity{
	
	EditText mOldPasswordEdit;
	EditText mNewPasswordEdit;
	private Button mSavePasswordBtn;
	CheckBox mShowPasswordCb;
	
	/**
	 * checkPwdInput fills these with the trimmed field text, so other code reading them sees the
	 * values from the last check.
	 */
	String oldPassword;
	String newPassword;
	String phone;
	
	private String mPager="1007";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypassword);
		setHeadTiltil(R.id.title_modifypassword, 0, getResources().getString(R.string.myaccount_modifypassword), this);
		this.initView();
		this.registerListener();
	}
	

	@Override
	public void onStart() {
		super.onStart();
		//每次进入初始化
		mOldPasswordEdit.setText("");
		mNewPasswordEdit.setText("");
		mShowPasswordCb.setChecked(false);
	}
	@Override
	public void onResume() {
		StatisticsUtil.onPageStart(this, mPager);
		super.onResume();
	}
	@Override
	public void onPause() {
		StatisticsUtil.onPageEnd(this, mPager);
		super.onPause();
	}

	private void initView(){
		mOldPasswordEdit = (EditText) findViewById(R.id.edit_oldpassword);
		mNewPasswordEdit = (EditText) findViewById(R.id.edit_newpassword);
		mSavePasswordBtn = (Button) findViewById(R.id.btn_savepassword);
		mShowPasswordCb = (CheckBox) findViewById(R.id.cb_showpassword);
		// The user's phone number comes from cached user info and is read once during setup.
		phone=AddressCache.getUserInfo(this).getUser_phone();
	}
	private void registerListener(){
		mSavePasswordBtn.setOnClickListener(new SavePasswordClickListener(this));
		mShowPasswordCb.setOnCheckedChangeListener(new ShowPasswordCheckListener(this));
	}
	
	/**
	* @Description: 检查修改密码的输入
	* @return Boolean
	 */
	final Boolean checkPwdInput(){
		// Trimming happens before every check, so " abc12 " becomes "abc12", length 5, and fails
		// the six-character rule.
		oldPassword=mOldPasswordEdit.getText().toString().trim();
		newPassword=mNewPasswordEdit.getText().toString().trim();
		// Checks run in order and stop at the first failure, each showing one toast. Only the new
		// password is checked for special characters and spaces.
		if(TextUtils.isEmpty(oldPassword)){
			ToastUtil2.show(this, getResources().getString(R.string.modifypassword_inputpassword));
		}else if(oldPassword.length()<6){
			ToastUtil2.show(this, getResources().getString(R.string.modifypassword_inputsixpassword));
		}else if(TextUtils.isEmpty(newPassword)){
			ToastUtil2.show(this, getResources().getString(R.string.modifypassword_inputnewpassword));
		}else if(newPassword.length()<6){
			ToastUtil2.show(this, getResources().getString(R.string.modifypassword_inputsixpassword));
		}else if(InputValidator.containsSpecialChars(newPassword)||newPassword.contains(" ")){
			ToastUtil2.show(this, getResources().getString(R.string.modifypassword_passwordwrong));
		}else if(oldPassword.equals(newPassword)){
			ToastUtil2.show(this, getResources().getString(R.string.modifypassword_passwordnosame));
		}else{
			return true;
		}
		return false;
	}
	

	/**
	*
	* @Description: 保存信息请求
	*/
	final void sendRequest(String telephone,String oldpassword,String newpassword) {
		// Without network it shows a toast and sends nothing.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.show(getApplicationContext(), getResources()
					.getString(R.string.connectTimeOut));
		} else {
			ModifyPasswordRequestEntity orderEvaluateRequestEntity = new ModifyPasswordRequestEntity();
			orderEvaluateRequestEntity.setNew_password(newpassword);
			orderEvaluateRequestEntity.setOld_password(oldpassword);
			RequestParams params = ApiClient.buildRequestParams("com_cmall_membercenter_api_ChangePassword",
					JsonUtil.toJson(orderEvaluateRequestEntity), this);
			ApiRequestTask apiRequestTask = new ApiRequestTask(this);
			ChangePasswordResponseHandler homeResponseHandler = new ChangePasswordResponseHandler(
					this);
			// BaseResponse.class is passed to the task together with the handler.
			apiRequestTask.execute(ApiConfig.baseUrl
					+ "com_cmall_membercenter_api_ChangePassword", 
					params, BaseResponse.class,
					homeResponseHandler);
		}

	}
}
