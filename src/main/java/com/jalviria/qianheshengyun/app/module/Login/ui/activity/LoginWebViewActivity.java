/*
 * Shows the login or registration web page in a WebView and turns JSON messages from its
 * JavaScript into native login steps. onCreate reads the "type" extra, and init loads the matching
 * page with a query string built from the stored token and serial. The page calls notifyOnAndroid
 * through the "notify" bridge, and the message's type either closes the screen, logs in, or starts
 * a WeChat OAuth flow. That flow returns through ondoOauthVerifyCallBack and then a bind-judge
 * request, whose callback may also call loginSuccess. isLoginSuccess links loginSuccess to
 * onDestroy, so closing without a login always reports failure.
 */
package com.jalviria.qianheshengyun.app.module.Login.ui.activity;

import event.EventBus;

import app.constants.ApiEndpoints;
import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.http.HttpHelper;
import app.launcher.IntentLauncher;
import app.cart.ShopCartManager;
import app.utils.JsonUtil;
import app.utils.Logger;
import pay.PayOrderInfo;
import routing.IntentBus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.manager.SettingConfigManager;
import com.jalviria.qianheshengyun.app.common.manager.WebViewForwardManager;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.OauthHelper;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;
import com.jalviria.qianheshengyun.app.entity.HxUserLoginInfo;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.AddBrowseHistoryRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.WeiXinBindJudgeRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.LoginResponseEntity;
import com.jalviria.qianheshengyun.app.entity.response.WeiXinBindJudgeResponseEntity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <登录功能—注册功能页面 >
 */
public class LoginWebViewActivity extends SwipeBackActivity implements
        OauthHelper.OauthVerifyCallback {

    /**
     * Query string built once in init and appended to the page URL; uploadBrowseHistoryList uses a
     * local variable with the same name instead.
     */
    private String params;

    public static final int STATUS_LOGIN_SUCCESS = 1; // 登入成功
    public static final int STATUS_LOGIN_FUIALER = 0; // 登录失败

    public static final int TYPE_LOGIN = 0;// 登录
    public static final int TYPE_REGISTER = 1;// 注册
    /**
     * Comes from the "type" extra; a value other than TYPE_LOGIN or TYPE_REGISTER makes init load
     * no page at all.
     */
    private int mCreateType = TYPE_LOGIN; // 默認是登錄

    public static final String URL_LOGIN_HEAD = ApiEndpoints.webBaseUrl
            + "cgroup/web/grouppageSecond/login_head.html";
    public static final String URL_LOGIN = ApiEndpoints.webBaseUrl
            + "cgroup/web/grouppageSecond/login.html";
    public static final String URL_REGISTER = ApiEndpoints.webBaseUrl
            + "cgroup/web/grouppageSecond/register.html";
    public static final String OPTION_CLOSE_WINDOW = "close_window";
    public static final String OPTION_LOGININ = "user_login";
    public static final String WXLOGIN_LOGININ = "weixin_login";

    final static String TAG = LoginWebViewActivity.class.getSimpleName();

    MyWebView mWebView;

    /**
     * Set only by loginSuccess; onDestroy reads it to decide whether to report failure and set
     * RESULT_CANCELED.
     */
    private boolean isLoginSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isLoginSuccess = false;
        setContentView(R.layout.activity_login_web_view);

        // Must run before init, because init picks the page URL from mCreateType.
        getTypeIntent();
        mWebView = (MyWebView) findViewById(R.id.web_login);
        init(mWebView);
    }

    private void getTypeIntent() {
        try {
            // A missing "type" extra falls back to TYPE_LOGIN.
            mCreateType = getIntent().getIntExtra("type", TYPE_LOGIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void init(MyWebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches this activity as the JavaScript object "notify", for example
        // notify.notifyOnAndroid('{"type":"user_login",...}').
        webView.addJavascriptInterface(this, "notify");
        webView.setShowLoading(true);

        StringBuilder urlSb = new StringBuilder();
        // Produces
        // "?web_api_key=wapsharpei&web_api_token=<token>&web_api_appversion=android<version>&web_api_serial=<sqNum>&isDispatch=false";
        // the version follows "android" directly, with no separator.
        urlSb.append("?web_api_key=").append("wapsharpei")
                .append("&web_api_token=")
                .append(LoginStore.loadLogin(this).getUser_token())
                .append("&web_api_appversion=").append("android")
                .append(DeviceUtils.getAppVersion(this)).append("&web_api_serial=")
                .append(PrefsStore.getStoredValue("sqNum", this)).append("&isDispatch=false");
        params = urlSb.toString();

        if (mCreateType == TYPE_LOGIN) { // 登录
            // Login mode loads URL_LOGIN_HEAD, not URL_LOGIN.
            webView.loadUrl(URL_LOGIN_HEAD + params);
            Logger.logInfo(TAG, "登录 url=" + URL_LOGIN_HEAD);
        } else if (mCreateType == TYPE_REGISTER) { // 注册
            webView.loadUrl(URL_REGISTER + params);
        }

        // The client keeps pages under webBaseUrl inside this view and sends other links to
        // external apps.
        webView.setWebViewClient(new LoginWebViewClient(LoginWebViewActivity.this, webView));
    }

    /**
     * Runs on the WebView's JavaScript bridge thread. JSON that parses to null is ignored, and a
     * type that matches none of the three options also does nothing.
     */
    @JavascriptInterface
    @Override
    public void notifyOnAndroid(String json) {
        super.notifyOnAndroid(json);
        Logger.logInfo(TAG, "json=" + json);
        LoginResponseEntity loginResponseEntity = JsonUtil.fromJson(json,
                LoginResponseEntity.class);
        Logger.logInfo(TAG, "loginResponseEntity=" + loginResponseEntity);
        if (loginResponseEntity != null) {
            if (OPTION_CLOSE_WINDOW.equals(loginResponseEntity.getType())) {
                // notifyOnAndroid={"type":"close_window"}
                Logger.logInfo(TAG, "finish()");
                finish();
            } else if (OPTION_LOGININ.equals(loginResponseEntity.getType())) {
                // A user_login message counts as a login only if it carries an obj with a non-null
                // user_token; otherwise the failure callback resets IntentLauncher.
                if (loginResponseEntity.getObj() != null
                        && loginResponseEntity.getObj().getUser_token() != null) {
                    loginSuccess(loginResponseEntity.getObj().hxUserLoginInfo, loginResponseEntity.getObj());
                } else {
                    Logger.logInfo("txc", "登录失败");
                    callback(STATUS_LOGIN_FUIALER);
                }
            } else if (WXLOGIN_LOGININ.equals(loginResponseEntity.getType())) {
                // Passes this activity as both context and OAuth callback, so the openid comes
                // back through ondoOauthVerifyCallBack.
                WebViewForwardManager.startTask(this, this);
            }

        }
    }

    /**
     * Success runs IntentLauncher.launch and then IntentBus.startPending. Failure only calls
     * IntentLauncher.reset. Any other status does nothing.
     */
    public void callback(int status) {
        switch (status) {
            case STATUS_LOGIN_SUCCESS:
                // 登录成功之后执行的
                IntentLauncher.getInstance().launch();
                try {
                    // Any exception thrown by startPending is printed and swallowed, so the launch
                    // above still stands.
                    IntentBus.getInstance().startPending();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case STATUS_LOGIN_FUIALER:
                IntentLauncher.reset();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reports failure before finishing. Because isLoginSuccess is still false, onDestroy then
        // runs its own failure branch as well.
        callback(STATUS_LOGIN_FUIALER);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Covers every close without a login, including the close_window message and screens that
        // are destroyed without a back press.
        if (!isLoginSuccess) {
            callback(STATUS_LOGIN_FUIALER);
            setResult(RESULT_CANCELED);
        }
        super.onDestroy();
    }

    /**
     * Reads every stored goods row. If there are any, their product codes are uploaded, and the
     * reply goes to BrowseHistoryUploadCallback. If there are none, success is reported at once.
     * With a non-empty history, the success callback therefore comes only from that callback's
     * onRetry.
     */
    private void uploadBrowseHistoryList() {
        HttpHelper helper = new HttpHelper(this);
        AddBrowseHistoryRequestEntity entity = new AddBrowseHistoryRequestEntity();
        AppDbHelper dbHelper = AppDbHelper.getInstance(this);
        final GoodsDao browseHistoryDao = new GoodsDao();
        List<GoodsDB> list = browseHistoryDao.queryGoods(dbHelper
                .getWritableDatabase());
        // For example, 3 stored rows send one request with up to 3 codes, while 0 rows skip the
        // request entirely.
        if (list.size() > 0) {
            List<String> productCodes = getBrowseHistoryProductCodes(list);
            entity.setProductCodes(productCodes);
            RequestParams params = RequestHelper.buildRequestParams(this,
                    entity, "com_cmall_familyhas_api_ApiAddBrowseHistory");
            helper.request(ApiEndpoints.BASE_URL
                            + "com_cmall_familyhas_api_ApiAddBrowseHistory", params,
                    BaseResponse.class, new BrowseHistoryUploadCallback(LoginWebViewActivity.this, browseHistoryDao, dbHelper));
        } else {
            callback(STATUS_LOGIN_SUCCESS);
        }
    }

    /**
     * Trims each goods number and drops blank ones: " 1024 " becomes "1024", and "   " is skipped.
     * The list keeps the query order and may contain duplicates.
     */
    private List<String> getBrowseHistoryProductCodes(List<GoodsDB> list) {
        List<String> productCodes = new ArrayList<String>();
        for (GoodsDB goodsDB : list) {
            String goods_num = goodsDB.getGoods_num().toString();
            goods_num = goods_num.trim();
            if (!TextUtils.isEmpty(goods_num)) {
                productCodes.add(goods_num);
            }
        }
        return productCodes;
    }

    @Override
    public void ondoOauthVerifyCallBack(String openid) {
        sendWeiXinBand(openid);
    }


    private void sendWeiXinBand(String openid) {
        // Without a network connection, a timeout message is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(LoginWebViewActivity.this)) {
            ToastUtil.showToast(getApplicationContext(), getResources()
                    .getString(R.string.connectTimeOut));
            return;
        }
        // An empty openid stops the flow with a toast, and no bind check is sent.
        if (openid.isEmpty()) {
            ToastUtil.showToast(getApplicationContext(), "openid为空");
            return;
        }
        WeiXinBindJudgeRequestEntity entity = new WeiXinBindJudgeRequestEntity();
        entity.openId = openid;
        // Uses the same "sqNum" preference that init puts into web_api_serial.
        entity.serialNumber = PrefsStore.getStoredValue("sqNum", this);
        RequestParams params = RequestHelper.buildRequestParams(this, entity, "com_cmall_groupcenter_userinfo_api_WeiXinBindJudgeApi");
        HttpHelper helper = new HttpHelper(this);
        helper.request(
                ApiEndpoints.BASE_URL
                        + "com_cmall_groupcenter_userinfo_api_WeiXinBindJudgeApi",
                params, WeiXinBindJudgeResponseEntity.class, new WeiXinBindCallback(LoginWebViewActivity.this));
    }

    /**
     * Shared by the bridge path and WeiXinBindCallback. The flag is set first, so the onDestroy
     * that follows finish does not report failure.
     */
    final void loginSuccess(HxUserLoginInfo hxUserLoginInfo, Login l) {
        isLoginSuccess = true;
        PrefsStore.saveLogin(getApplicationContext(), l);

        // The phone number sent to the collect agent is read back through LoginStore, not taken
        // from l.
        CollectAgentHelper.instance().addDeviceAppEnd(
                "12",
                LoginStore.loadLogin(getApplicationContext())
                        .getUser_phone()
        );
        // 同步购物车
        ShopCartManager.getInstance().syncCart(getApplicationContext());
        SettingConfigManager sttingConfigManager = new SettingConfigManager();
        sttingConfigManager.requestSettingConfig(LoginWebViewActivity.this, new LoginManagerListener(LoginWebViewActivity.this));
        // On this path, this upload is what leads to the STATUS_LOGIN_SUCCESS callback.
        uploadBrowseHistoryList();
        // Carries the HX user name and password in the orderId and orderNo fields of a
        // PayOrderInfo posted on the "KEFU_MANAGER" channel.
        PayOrderInfo info = new PayOrderInfo("KEFU_MANAGER", "LOGIN_HX_SERVICE", getApplicationContext(), null);
        info.orderId = hxUserLoginInfo.hxUserName;
        info.orderNo = hxUserLoginInfo.hxPassWord;
        EventBus.getInstance().post("KEFU_MANAGER", info);

        // The screen closes right after the asynchronous requests above are started; their
        // callbacks still hold this activity.
        finish();
    }

}
