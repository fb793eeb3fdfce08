/*
 * Startup screen that initialises SDKs, reads any push or deep-link target into jumpRules, then
 * waits for the setting-config response before leaving. setConfigOption schedules, through
 * SplashHandler after DEFAULT_MAX_HOLD_TIME, either the main UI or the ad. Showing the ad loads
 * its image, and the loadComplete callback then adds the countdown and the call-to-action button.
 * Skip or action clicks send LOAD_MAIN_UI, and loadMainUI opens the welcome pager or the home
 * screen with jumpRules attached, then finishes this activity. Config flags may also start
 * hot-word, address and category downloads, whose results go to requestListener.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.libs.core.utils.hotfix.HotFixProtecter;
import com.dalsaza.libs.core.view.CountdownTextView;
import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalviria.qianheshengyun.app.ApplicationSettingController;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ChannelUtils;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.PushInitializer;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.SplashImageLoader;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.ConfigUpdateInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.StoreSite;
import com.jalviria.qianheshengyun.app.entity.request.SearchHotWordsRequest;
import com.jalviria.qianheshengyun.app.entity.response.SearchHotWordsResponse;
import com.jalviria.qianheshengyun.app.entity.response.SettingConfigResponseEntity;
import com.jalviria.qianheshengyun.app.entity.response.StartupPageJump;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity.NewWelcomePagerActivity;
import com.jalviria.qianheshengyun.app.services.AlarmClockService;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import app.constants.ApiEndpoints;
import font.FontLoader;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.update.SplashUpdateChecker;
import app.update.UpdateManager;
import app.utils.AppPathUtils;
import app.utils.Logger;
import app.utils.ThreadPoolManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 启动页（开屏）
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener, SplashImageLoader.LoadCallback {
	protected static final String TAG = SplashActivity.class.getSimpleName();
	private static final int SHOW_AD_VIEW = 1;
	private static final int LOAD_MAIN_UI = 2;
	private static final int SETTING_POLL_MAX_TIMES = 5;
	/**
	 * Navigation target handed to the next screen. It is filled from the intent in onCreate and
	 * replaced by lookAD when the ad is tapped, so the ad's target wins over any push or deep-link
	 * target.
	 */
	private JumpRules jumpRules;

	private RelativeLayout mRlAdView;
	private ImageView mImAd;
	private TextView mTvLook;
	private ImageView mImLook;
	private RelativeLayout mRlLook;
	private TextView mTextArrow;
	View mPoplocation;
	CountdownTextView mTvJump;
	private LinearLayout mLayoutJump;

	SettingConfigResponseEntity settingConfigResponseEntity;// 配置信息响应
	/**
	 * Set only when the config carries an ad picture. SplashHandler and loadComplete read it, and
	 * while it is null no countdown or button is shown.
	 */
	StartupPageJump splashADPageEntity;// 开屏配置实体
	/**
	 * Read and set by SplashHandler as a once-only guard for launching the main UI, not only as an
	 * update flag.
	 */
	boolean needUpdate = false;
	private String mPageName = "1001";
	boolean networkSlow = true;
	int SETTING_FAIL_TIMES = 0;
	/**
	 * Milliseconds between the config response and showing either the ad or the main UI.
	 */
	int DEFAULT_MAX_HOLD_TIME = 3 * 1000;
	/**
	 * The handler is created during construction on the main thread, so its messages run there; it
	 * and the listeners below all hold this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SplashHandler(this);
	LocationListener locationListener = new LocationUpdateListener(this);
	/**
	 * Receives the results of every download this class starts (hot words, address, category).
	 */
	HttpCallback requestListener = new SplashDataCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// Hot-fix paths are loaded only when a hot-fix tag is set, and before the environment and
		// SDKs are set up.
		if (!TextUtils.isEmpty(HotFixProtecter.getInstance().getHotFixTag())) {
			HotFixProtecter.getInstance().loadHotFixPaths(
					"/jalviria/hotfix/"
							+ AppPathUtils.getHotFixDirName(this));
		}

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 初始化环境，配置为测试、预发、线上
		ApplicationSettingController.configureEnvironment(this.getApplicationContext(),
				ApplicationSettingController.PACK_MODE);

		// Order matters: views must exist before listeners are attached, and initData sets
		// jumpRules from the intent before the config request can lead to loadMainUI.
		initView();
		initListener();
		initData();

		checkToken();
//		当Token为空会退用户
		
		sendSettingRequest();
		startAlarmClockService();
		startHome();
		LocationMethod();
		try {
			FontLoader.getInstance().load(this, "fonts", "");
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		mPoplocation = findViewById(R.id.poplocation);
		mImAd = (ImageView) findViewById(R.id.splash_second);
		mRlAdView = (RelativeLayout) findViewById(R.id.rl_ad_view);
		mTvJump = (CountdownTextView) findViewById(R.id.tv_jump);
		mTvLook = (TextView) findViewById(R.id.tv_look);
		mImLook = (ImageView) findViewById(R.id.im_look);
		mRlLook = (RelativeLayout) findViewById(R.id.rl_look);
		mLayoutJump = (LinearLayout) findViewById(R.id.splash_jump_layout);
		mTextArrow = (TextView) findViewById(R.id.tv_jump_arrow);
	}

	private void initListener() {
		mTvJump.setOnClickListener(this);
		mTextArrow.setOnClickListener(this);
		mLayoutJump.setOnClickListener(this);
		mRlLook.setOnClickListener(this);
	}

	private void initData() {
		// 初始化SDK
        initKeys(PrefsStore.readKeys(this.getApplicationContext()));
        CollectAgentHelper.instance().init(this.getApplicationContext(), "wapsharpei", "");
        CollectAgentHelper.instance().postEvent("launch");
        CollectAgentHelper.instance().addDeviceAppEnd("4", ChannelUtils.getChannel(this.getApplicationContext()));
        CollectAgentHelper.instance().addDeviceAppEnd("12", LoginStore.loadLogin(this.getApplicationContext()).getUser_phone());
        CollectAgentHelper.instance().addDeviceAppEnd("17", DeviceUtils.getMetaValue("sqNum",this));
		
        PrefsStore.saveScreenSize(this.getApplicationContext(), DeviceUtils.getScreen(this));
		Intent intent = getIntent();
		
		checkIntent(intent);
		// 初始化bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
        strategy.setAppChannel(ChannelUtils.getChannel(this.getApplicationContext()));
        CrashReport.initCrashReport(this.getApplicationContext(), "", true, strategy);
	}

	/**
	 * Deep-link data is read before push extras, so when both are present the push target
	 * overwrites the deep-link one.
	 */
	private void checkIntent(Intent mIntent) {
		if (mIntent != null) {
			obtainActionData(mIntent);
			obtainPushData(mIntent);
		}

	}

	private void obtainPushData(Intent mIntent) {
		// A key of -1 marks a missing push key, and in that case jumpRules is left as it is.
		int mPushKey = mIntent.getIntExtra("dalsaza_push_key", -1);
		String mPushValue = mIntent.getStringExtra("dalsaza_push_value");
		Logger.logInfo(TAG, "mPushKey=" + mPushKey);
		Logger.logInfo(TAG, "mPushValue=" + mPushValue);

		if (mPushKey != -1) {

			jumpRules = JumpRulesFactory.createFromPush(mPushKey, mPushValue);

		}
	}

	private void obtainActionData(Intent mIntent) {
		String action = mIntent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = mIntent.getData();
			if (uri != null) {
				try {
					// The decoded URI is split on "=", and the second piece must be JSON such as
					// {"dalsaza_key":"2","dalsaza_value":"..."}, which gives a WAP rule. A URI
					// without "=", or one with invalid JSON, throws; the exception is caught and
					// jumpRules stays unchanged.
					String dalsazaData = uri.toString();
					dalsazaData = Uri.decode(dalsazaData);
					String[] mString = dalsazaData.split("=");
					JSONObject mJson = new JSONObject(mString[1]);

					String mPushKey = mJson.optString("dalsaza_key");
					String mPushValue = mJson.optString("dalsaza_value");

					if (!TextUtils.isEmpty(mPushKey)) {

						jumpRules = JumpRulesFactory.createFromAction(mPushKey, mPushValue);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	private void checkToken() {
		if(LoginStore.loadLogin(this) != null
				&& TextUtils.isEmpty(LoginStore.loadLogin(this).getUser_token())){
			PrefsStore.clearUserData(this);
		}
	}

	/**
	 * 配置信息请求
	 */
	final void sendSettingRequest() {
		SettingConfigManager mSettingConfigManager = new SettingConfigManager();
		mSettingConfigManager.requestSettingConfig(SplashActivity.this, new SettingConfigCallback(this));
		
	}
	
	final void sendVersionCheck() {
        // Reports results to a SplashUpdateChecker that wraps the UpdateActionListener from
        // getUpdateDialogOperate.
        UpdateManager.getInstance().checkUpdate(SplashActivity.this, true, false, getUpdateStatusOper());
	}


	/**
	 * 是否需要检测版本
	 * @param need
	 */
	public void setIsNeedUpdate(boolean need) {
		needUpdate = need;
	}

	/**
	 * 启动闹钟服务
	 */
	private void startAlarmClockService() {
		// Starts AlarmClockService only when isAlarmClockServiceWorked reports that it is not
		// running.
		if (!isAlarmClockServiceWorked()) {
			Intent i = new Intent();
			i.setClass(this, AlarmClockService.class);
			startService(i);
		}
	}
	/**
	 * 获取地理位置
	 */
	// 获取GPS定位信息
	private void LocationMethod() {
		// Defers LocationRequestTask by 200 ms on a Handler tied to the calling main thread, so
		// the location work does not run inside onCreate.
		new Handler().postDelayed(new LocationRequestTask(this), 200);
	}

	/**
	 * 获取位置
	 * @return Location实例
	 */
	private Location getLocation() {
		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// Prefers the last GPS fix and falls back to the network provider; returns null when
		// neither has one.
		Location location = locationManager.getLastKnownLocation("gps");
		if (location == null) {
			location = locationManager.getLastKnownLocation("network");
		}
		return location;
	}

	final void setConfigOption(SettingConfigResponseEntity settingConfigResponseEntity) {
		// A null config schedules no message from here.
		if (settingConfigResponseEntity != null) {
			// 开屏
			showAdView(settingConfigResponseEntity.getPageJump());
			updateInfo(settingConfigResponseEntity);
		}
	}


	private void showAdView(StartupPageJump pageJump) {
		// Without a picture URL, only LOAD_MAIN_UI is scheduled. Otherwise the ad entity is stored
		// and SHOW_AD_VIEW fires after the same 3000 ms hold.
		if (pageJump == null
				|| TextUtils.isEmpty(pageJump.picUrl)) {
			handler.sendEmptyMessageDelayed(LOAD_MAIN_UI, DEFAULT_MAX_HOLD_TIME);
		} else {
			splashADPageEntity = pageJump;
			handler.sendEmptyMessageDelayed(SHOW_AD_VIEW, DEFAULT_MAX_HOLD_TIME);
		}

	}

	final void showAd(StartupPageJump pageJump) {
		if (pageJump != null) {
			showAdImage(pageJump);
		}
	}


	private void showAdImage(StartupPageJump pageJump) {
		if (pageJump != null) {
			if (!TextUtils.isEmpty(pageJump.picUrl)) {
				boolean isSquare = false;
				boolean isSmall = false;
				// picType "1" asks for a square image and "2" for a small one. "0" or any other
				// value leaves both flags false.
				if ("0".equals(pageJump.picType)) {
					isSquare = false;
					isSmall = false;
				} else if ("1".equals(pageJump.picType)) {
					isSquare = true;
					isSmall = false;
				} else if ("2".equals(pageJump.picType)) {
					isSquare = false;
					isSmall = true;
				}
				// This activity is the load callback, so loadComplete adds the countdown and the
				// button only once the image has loaded.
				SplashImageLoader.showImage(mImAd, pageJump.picUrl, isSquare, isSmall, this);
				mRlAdView.setVisibility(View.VISIBLE);
			} else {
				mRlAdView.setVisibility(View.GONE);
			}
		}
	}

	private void showJumpView(StartupPageJump pageJump) {
		if (pageJump != null) {
			if ("".equals(pageJump.ynJumpButton)) {
				mRlLook.setVisibility(View.VISIBLE);
				if ("".equals(pageJump.buttonType)) {
					if (!TextUtils.isEmpty(pageJump.buttonPic)) {
						ImageLoader.getInstance().displayImage(pageJump.buttonPic, mImLook);
					}
					mImLook.setVisibility(View.VISIBLE);
					mTvLook.setVisibility(View.INVISIBLE);
				} else {
					if (!TextUtils.isEmpty(pageJump.buttonText)) {
						mTvLook.setText(pageJump.buttonText);
					}
					// Colours go through Color.parseColor, so a value such as "#FF0000" works. An
					// unparseable value is caught and the default colour stays.
					if (!TextUtils.isEmpty(pageJump.buttonColor)) {
						try {
							mTvLook.setTextColor(Color.parseColor(pageJump.buttonColor));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (!TextUtils.isEmpty(pageJump.buttonTextSize)) {
						try {
							// Text size must be a whole number: "14" gives 14, while "14.5"
							// throws, is caught and leaves the size unchanged.
							int size = Integer.parseInt(pageJump.buttonTextSize);
							mTvLook.setTextSize(size);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					if (!TextUtils.isEmpty(pageJump.buttonBackground)) {
						try {
							mTvLook.setBackgroundColor(Color.parseColor(pageJump.buttonBackground));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					mImLook.setVisibility(View.INVISIBLE);
					mTvLook.setVisibility(View.VISIBLE);
				}
			} else {
				mRlLook.setVisibility(View.GONE);
			}
		}
	}

	private void showCountdown(StartupPageJump pageJump) {
		// The countdown defaults to 3. A non-empty residenceTime other than "0" replaces it, so
		// "5" gives 5, while a non-numeric value keeps 3. pageJump and its residenceTime must be
		// non-null, because both are dereferenced without checks.
		long i = 3;
		if (!pageJump.residenceTime.isEmpty()
				&& !"0".equals(pageJump.residenceTime)) {
			try {
				i = Long.parseLong(pageJump.residenceTime);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		mTvJump.configure("", i, "", View.INVISIBLE, new CountdownEndListener(this));
		if ("".equals(pageJump.ynCountdown)) {
			mLayoutJump.setVisibility(View.VISIBLE);
		} else {
			mLayoutJump.setVisibility(View.GONE);
		}
	}

	private void lookAD() {
		// Builds jumpRules from the stored config's show-more link, trimming the type and value
		// when they are non-empty, then leaves at once. With no stored config or page jump, the
		// tap does nothing.
		if (settingConfigResponseEntity != null
				&& settingConfigResponseEntity.getPageJump() != null) {
			String showmoreLinktype = settingConfigResponseEntity.getPageJump().showmoreLinktype;
			String showmoreLinkvalue = settingConfigResponseEntity.getPageJump().showmoreLinkvalue;
			jumpRules = JumpRulesFactory.createFromAd(
					!TextUtils.isEmpty(showmoreLinktype) ? showmoreLinktype.trim() : showmoreLinktype,
					!TextUtils.isEmpty(showmoreLinkvalue) ? showmoreLinkvalue.trim() : showmoreLinkvalue);
			handler.sendEmptyMessage(LOAD_MAIN_UI);
		}
	}

	private void updateInfo(SettingConfigResponseEntity settingConfigResponseEntity) {
		List<ConfigUpdateInfoEntity> mList = settingConfigResponseEntity.getList();
		// Each non-null entry whose update value is "1" fires the request of every branch its key
		// matches. The "area" key fetches the store district list.
		if (mList == null || mList.size() <= 0) {
			return;
		} else {
			for (ConfigUpdateInfoEntity mUpdateInfoEntity : mList) {

				if (mUpdateInfoEntity != null) {
					if ("".equals(mUpdateInfoEntity.getUpdateKey())
							& "1".equals(mUpdateInfoEntity.getUpdateValue())) {
						// 搜索热词库

						updataHotWords(this);
					}
					if ("area".equals(mUpdateInfoEntity.getUpdateKey())
							& "1".equals(mUpdateInfoEntity.getUpdateValue())) {
						// 地址库

						sendAdressRequest(this);
					}
					if ("".equals(mUpdateInfoEntity.getUpdateKey())
							& "1".equals(mUpdateInfoEntity.getUpdateValue())) {
						// 分类模版
						sendClassifyModelRequest();
					}
				}
			}
		}

	}

	// 开启一个后台线程

	private void startHome() {
		// Runs NetworkSlowCheckTask on the shared thread pool so that onCreate is not blocked.
		ThreadPoolManager.getInstance().execute(new NetworkSlowCheckTask(this));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		UpdateManager.reset();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd(this, mPageName);
	}


	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart(this, mPageName);
	}

	public void loadMainUI() {
		Intent mIntent = new Intent();

		// A first launch goes to the welcome pager and later launches go to the home screen.
		// Either way jumpRules rides along as a Serializable extra, and this activity finishes so
		// back does not return here.
		if (DialogUtils.isFirstLaunch(this)) {
			mIntent.setClass(this, NewWelcomePagerActivity.class);
		} else {
			mIntent.setClass(this, HomeActivity.class);
		}
		if (jumpRules != null) {
			mIntent.putExtra("jumpRules", jumpRules);
		}
		startActivity(mIntent);
		this.finish();

	}

	public PopupCallbackHolder.PopupCallback getUpdateDialogOperate() {
		return new UpdateActionListener(this);

	}
	
	private SplashUpdateChecker getUpdateStatusOper() {
        return new SplashUpdateChecker(this, getUpdateDialogOperate());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 监控/拦截/屏蔽返回键
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	public void sendAdressRequest(Context context) {
		// Without a network, it shows a toast and sends nothing.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtil.showToast(context.getApplicationContext(),
					context.getResources().getString(R.string.net_exception));
			return;
		}
		HttpHelper httpHelper = new HttpHelper(context);
		// Request parameters are built from the API name, which is also appended to BASE_URL.
		// Results go to the shared requestListener with StoreSite as the response class.
		RequestParams params = RequestHelper.buildRequestParams(context, null, "com_cmall_familyhas_api_ApiForGetStoreDistrict");
		httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForGetStoreDistrict", params,
				StoreSite.class, requestListener);
	}

	private void sendClassifyModelRequest() {
		HttpHelper httpHelper = new HttpHelper(this);
		RequestParams params = RequestHelper.buildRequestParams(this, null, "com_cmall_sharpei_api_APiForCategory");
		httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_APiForCategory", params,
				ClassifyModelEntityResponse.class, requestListener);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Ignores the passed animations and always uses anim_enter and anim_exit.
		super.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
	}


	/**
	 * 初始化第三方SDK的key
	 * 
	 * @param object
	 */
	private void initKeys(HashMap<String, String> object) {
		// Each key falls back to an empty string when it is missing. If the map itself is null,
		// each get throws inside its own try and the key stays empty.
		String nbsAppAgentKey = "";
		String baiduPushKeyAndroid = "";
		String umKeyAndroid = "";
		try {
			nbsAppAgentKey = object.get("nbsAppAgentKey");
			Logger.logInfo("key", "nbsAppAgentKey=" + nbsAppAgentKey);
			if (TextUtils.isEmpty(nbsAppAgentKey)) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 百度推送
		try {
			baiduPushKeyAndroid = object.get("baiduPushKeyAndroid");
			Logger.logInfo("key", "baiduPushKeyAndroid=" + baiduPushKeyAndroid);
		} catch (Exception e) {
			baiduPushKeyAndroid = "";
			e.printStackTrace();
		}
		// The stored push key is used only in PRODUCT pack mode; other modes initialise push with
		// an empty key.
		if (ApplicationSettingController.PackMode.PRODUCT.equals(ApplicationSettingController.PACK_MODE)) {
			if (TextUtils.isEmpty(baiduPushKeyAndroid)) {
				baiduPushKeyAndroid = "";
			}
			PushInitializer.init(this, this.getResources(), this.getPackageName(), baiduPushKeyAndroid);
		} else {
			PushInitializer.init(this, this.getResources(), this.getPackageName(), "");
		}
		// 友盟统计
		try {
			umKeyAndroid = object.get("umKeyAndroid");
			Logger.logInfo("key", "umKeyAndroid=" + umKeyAndroid);
			if (TextUtils.isEmpty(umKeyAndroid)) {
				umKeyAndroid = "";
			}
		} catch (Exception e) {
			umKeyAndroid = "";
			e.printStackTrace();
		}
		AnalyticsConfig.setAppkey(umKeyAndroid);
		AnalyticsConfig.setChannel(ChannelUtils.getChannel(this.getApplicationContext()));
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);// 各渠道定制化配置
		MobclickAgent.onEvent(this.getApplicationContext(), "app oncreate");
	}

	// 发送热词更新数据
	private void updataHotWords(Context context) {
		SearchHotWordsRequest mSearchHotWordsRequest = new SearchHotWordsRequest();
		// Asks for 10 hot words; the response reaches requestListener as a SearchHotWordsResponse.
		mSearchHotWordsRequest.setNum(10);
		HttpHelper httpHelper = new HttpHelper(this);
		RequestParams params = RequestHelper.buildRequestParams(this, mSearchHotWordsRequest, "com_cmall_productcenter_service_api_ApiSearchHotword");
		httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_productcenter_service_api_ApiSearchHotword", params,
				SearchHotWordsResponse.class, requestListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_jump:	// 跳过
			case R.id.tv_jump_arrow:	// 箭头
			case R.id.splash_jump_layout:
			Logger.logInfo(TAG, "tv_jump");
			AnalyticsUtil.onEvent(getApplicationContext(), "1582");// 开屏页点击跳过
			// Skip taps mark the countdown closed and send LOAD_MAIN_UI, which SplashHandler acts
			// on only once.
			mTvJump.setClose(true);
			handler.sendEmptyMessage(LOAD_MAIN_UI);
			break;
		case R.id.rl_look: {		//点击领取
			AnalyticsUtil.onEvent(getApplicationContext(), "1583");// 开屏页点击跳转/立即领取
			lookAD();
		}
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void loadComplete() {
		// Called by SplashImageLoader after the ad image loads. It adds the countdown and the
		// button only when an ad entity was stored.
		if (splashADPageEntity != null) {
			showCountdown(splashADPageEntity);
			showJumpView(splashADPageEntity);

		}
	}

}
