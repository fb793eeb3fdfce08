/*
 * Lets the user edit their nickname: initData fills the edit text from the "username" intent extra
 * and enables Save only when that value is non-empty. Text changes, clear clicks and save clicks
 * are handled by separate listener classes given this activity. checkUserName validates characters
 * and weighted length and rejects an unchanged name; sendReuqest posts the new nickname with an
 * empty head photo, and the shared requestlistener receives the reply. inputusername is set by
 * checkUserName and read by sendReuqest, so the check must run first.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.PersonalCenterInfoRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.PersonalCenterInfoResponseEntity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpHelper;

/**
 * @category 修改用户名
 * 
 */
public class ChangeUserNameActivity extends SwipeBackActivity  {
	private String mPager = "1054";

	EditText mUserNameEdit;
	ImageView mClearImg;
	TextView mSaveText;
	private String getusername;
	String inputusername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeusername);

		initView();
		registerListener();
		initData();
	}

	@Override
	protected void onResume() {
		AnalyticsUtil.onPageStart(ChangeUserNameActivity.this, mPager);
		super.onResume();
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd(ChangeUserNameActivity.this, mPager);
		super.onPause();
	}

	private void initView() {
		setHeadTiltilAndVisibility(R.id.changeusername_titlebar, 0, ChangeUserNameActivity.this.getResources().getString(R.string.changeusername),this
				, ChangeUserNameActivity.this.getResources().getString(R.string.save));
		mSaveText = (TextView) findViewById(R.id.title_save);
		mSaveText.setTextSize(18);

		mUserNameEdit = (EditText) findViewById(R.id.edit_username);
		mClearImg = (ImageView) findViewById(R.id.img_clear);
	}

	private void registerListener() {
		mUserNameEdit.addTextChangedListener(new ChangeUserNameTextWatcher(ChangeUserNameActivity.this));
		mClearImg.setOnClickListener(new ClearUserNameListener(ChangeUserNameActivity.this));
		mSaveText.setOnClickListener(new SaveUserNameListener(ChangeUserNameActivity.this));
	}

	private void initData() {
		Intent intent = getIntent();

		if (intent != null) {
			getusername = intent.getStringExtra("username");
		}
		// A non-empty name is shown with the cursor at its end and Save enabled; an empty one
		// shows the hint and disables Save.
		if (!getusername.isEmpty()) {
			mUserNameEdit.setText(getusername);
			mUserNameEdit.setSelection(getusername.length());
			mSaveText.setTextColor(ChangeUserNameActivity.this.getResources().getColor(R.color.common_color2));
			mSaveText.setEnabled(true);
		} else {
			mUserNameEdit.setHint(ChangeUserNameActivity.this.getResources().getString(R.string.changeusername_hint));
			mSaveText.setTextColor(ChangeUserNameActivity.this.getResources().getColor(R.color.common_color3));
			mSaveText.setEnabled(false);
		}
	}

	/**
	 * 判断用户名是否合法
	 */
	final boolean checkUserName() {
		// The trimmed input must be non-empty, use only allowed characters and have a weighted
		// length from 4 to 14; even then it fails when it equals the original name. Every failure
		// shows a toast.
		inputusername = mUserNameEdit.getText().toString().trim();
		if (!inputusername.isEmpty()) {
			if (checkUserNameFormat(inputusername) && checkUserNameLengh(inputusername)) {
				if (!getusername.isEmpty() && inputusername.equals(getusername)) {
					ToastUtil.show(getApplicationContext(), "您没有修改昵称哦~");
					return false;
				}
				return true;
			} else {
				ToastUtil.show(getApplicationContext(), "昵称不符合格式");
				return false;
			}

		}
		ToastUtil.show(getApplicationContext(), "昵称不符合格式");
		return false;
	}

	/**
	 * 检验输入的昵称中是否有非法字符
	 * 
	 * @param userName
	 * @return
	 */
	public boolean checkUserNameFormat(String userName) {
		char[] c = userName.toCharArray();

		for (int i = 0; i < c.length; i++) {
			// Allowed are chars strictly between 0x4E00 and 0x9FFF (the two bounds themselves
			// fail), ASCII digits and letters, '-' and '_'. An empty string passes, since the loop
			// never runs.
			if ((c[i] > 0x4E00 && c[i] < 0X9fff) || (c[i] >= '0' && c[i] <= '9') || (c[i] >= 'a' && c[i] <= 'z') || (c[i] >= 'A' && c[i] <= 'Z')
					|| (c[i] == '-') || (c[i] == '_')) {
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检验输入的昵称中是否字符长度超过限制
	 * 
	 * @param userName 输入的字符串
	 * @return 长度是否共在有效范围
	 */
	public boolean checkUserNameLengh(String userName) {
		int l = 0;
		char[] c = userName.toCharArray();

		for (int i = 0; i < c.length; i++) {
			// Chars in that range count 2, the listed ASCII chars count 1, and anything else adds
			// 0. For example "ab中文" weighs 1+1+2+2 = 6, within 4 to 14, while "abc" weighs 3 and
			// fails.
			if (c[i] > 0x4E00 && c[i] < 0X9fff) {
				// 中文字符
				l = l + 2;
			}
			if ((c[i] >= '0' && c[i] <= '9') || (c[i] >= 'a' && c[i] <= 'z') || (c[i] >= 'A' && c[i] <= 'Z') || (c[i] == '-') || (c[i] == '_')) {
				// 英文数字字符
				l = l + 1;
			}
		}

		if (l >= 4 && l <= 14) {
			return true;
		}
		return false;
	}

	/**
	 * One callback instance, built with this activity when the activity is constructed, handles
	 * every nickname update reply.
	 */
	HttpCallback requestlistener = new ChangeUserNameCallback(ChangeUserNameActivity.this);

	/**
	 * @category 发送修改昵称请求
	 */
	final void sendReuqest() {
		// Without a network only a toast is shown; otherwise the nickname goes to the member-info
		// endpoint with headPhoto set to "".
		boolean isNetWorkConnectted = NetworkUtils.isNetworkAvailable(ChangeUserNameActivity.this);
		if (!isNetWorkConnectted) {
			ToastUtil.show(getApplicationContext(), ChangeUserNameActivity.this.getResources().getString(R.string.connectCanot));
		} else {
			PersonalCenterInfoRequestEntity requestEntity = new PersonalCenterInfoRequestEntity();
			requestEntity.setHeadPhoto("");
			requestEntity.setNickName(inputusername);
			RequestParams rp = RequestHelper.buildRequestParams(ChangeUserNameActivity.this, requestEntity, "com_cmall_sharpei_api_ApiMemberInfo");
			HttpHelper httpHelper = new HttpHelper(ChangeUserNameActivity.this);
			httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiMemberInfo", rp, PersonalCenterInfoResponseEntity.class, requestlistener);
		}
	}

	/**
	 * @category 关闭键盘
	 */
	final void closeKeyboard() {
		// peekDecorView returns null when the window has no decor view yet, and then nothing is
		// hidden; otherwise the keyboard is hidden using that view's window token.
		View view = ChangeUserNameActivity.this.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
