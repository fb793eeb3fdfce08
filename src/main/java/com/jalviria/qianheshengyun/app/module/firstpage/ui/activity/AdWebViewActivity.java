/*
 * Hosts a web page whose address comes from the intent's "url" extra, adds buyerType and
 * appVersion query parameters before loading it, and registers itself with the page's JavaScript
 * under the name "share". Page scripts call back into the activity to set up sharing, turn
 * pull-to-refresh on or off through mHandler messages, read stored alarms and submit alarm
 * changes, which are passed on as broadcasts. Flash-sale mode is the static flag
 * AppConstants.isFlashWap. setFlashWap recomputes it from mUrl on create, resume and new intent,
 * and onDestroy clears it. The flag decides refresh behaviour, reload-callback registration, alarm
 * handling and the source tag used for goods-detail navigation. onCreate must run initData before
 * initWebView and initUmeng before any initShare, because later steps read the URL, flags and
 * views that earlier steps fill in.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.manager.WebViewForwardManager;
import app.utils.StorageUtil;
import com.jalviria.qianheshengyun.app.common.utils.JsonBeanUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmDataConverter;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import app.constants2.AppConstants;
import app.db.alarm.AlarmDaoImpl;
import event.EventBus;
import app.product.detail.GoodsDetailEvent;
import routing.RoutedIntent;
import app.share.ShareController;
import app.utils.JsonUtil;
import app.utils.Logger;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪购WebView
 */
public class AdWebViewActivity extends SwipeBackActivity {

    final String TAG = AdWebViewActivity.class.getSimpleName();
    /**
     * Static, so a newer instance overwrites it. Each instance keeps its own copy in mPageUrl and
     * restores mUrl from it in onResume.
     */
    public static String mUrl;
    private String mPageUrl;
    String mTiltl;
    MyWebView mWebView;
    DownRefreshUpMoreView mRefreshView;
    private AlarmDaoImpl mAlarmClockDao;
    /**
     * Receives what=1 when a page-submitted alarm is switched on and what=2 when it is switched
     * off (see showAlarmStatusToast).
     */
    Handler mUIHandler = new UiHandler(this);


    Message message = null;
    ImageView mAniImageView;
    View mLoadingView;
    AnimationDrawable animationDrawable;

    ShareController mUmShare;
    ImageView mShare;
    private String mShareTitle;
    private String mShareContentStr;
    private String shareContent;
    private String shareTitle;
    private String shareLink;
    private String mShareUrlStr;
    private String sharePic;
    private String mShareimgUrl;
    private String isShare;
    private String toNextFrom;
    /**
     * Read from the intent. It decides whether buyerType is added to the first load and whether
     * initShare applies the share extras from the intent.
     */
    private boolean isFirstWap;
    /**
     * Set by the page through isNeedPullRefresh; onNewIntent reads it when a different URL
     * arrives.
     */
    private boolean isNeedPullRefresh;
    private String uMPage;
    /**
     * Request code matched in onActivityResult; when it comes back, the share content is rebuilt
     * so a logged-in user's phone number can be appended.
     */
    public static int requestlogin = 10001;


    /**
     * JavascriptInterface methods are called on a WebView background thread, so refresh toggles
     * (Message.obj holding a ForwardType) and share setup are sent through this handler.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new MessageHandler(this);


    DownRefreshUpMoreView.DownRefreshListener mHeaderRefreshListener;
    /**
     * True unless the page last passed exactly "false"; initShare reapplies the temp* share values
     * only when this and isSecondPageShare are both set.
     */
    private boolean isShareForSecond;
    /**
     * The temp* fields are the values initShare passes to setShareContent for second-page sharing.
     */
    String tempImgUrl;
    String tempShareContent;
    String tempTitle;
    String tempShareUrl;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo(TAG, "onCreate");
        // The thread id is logged under tag "ttt" so it can be compared with the thread that
        // notifyOnAndroid runs on.
        long threadId = Thread.currentThread().getId();
        Logger.logInfo("ttt", TAG + " onCreate id=" + threadId);
        setContentView(R.layout.activity_moneypapper);
        // initData fills mUrl, the flash flag and the share extras, which initWebView and
        // initShare read, so it has to run first.
        initData();
        initUmeng();
        initWebView();
        setHeadTiltil(R.id.ads, 0, mTiltl, this);
        // Needs mRefreshView and mLoadingView, which initWebView sets up, so it comes last.
        setLoadingAnimation();
    }

    final void initShare() {
        // First-page sharing uses the share extras only while the network is available; with no
        // network the icon keeps its current visibility, which initUmeng sets to GONE at the
        // start.
        if (isFirstWap) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // Only this exact isShare code shows the share icon; any other value, including
                // null, hides it.
                if ("449746250001".equals(isShare)) {
                    setShareContent(shareTitle, sharePic, shareContent, shareLink);
                    mShare.setVisibility(View.VISIBLE);
                } else {
                    mShare.setVisibility(View.GONE);
                }

            }

        }
        if (isSecondPageShare) {
            if (isShareForSecond) {
                setShareContent(tempTitle, tempImgUrl, tempShareContent, tempShareUrl);
            }

        }


    }

    private void initData() {
        //初始化ACTIVITY常用值
        Intent intent = getIntent();
        // Everything else is derived from this extra. If it is empty, initWebView finishes the
        // activity.
        mUrl = intent.getStringExtra("url");
        mPageUrl = mUrl;
        toNextFrom = AdWebViewActivity.class.getName() + "/" + mUrl;
        // Must run before the check below, because the flag is computed from mUrl.
        setFlashWap();
        if (AppConstants.isFlashWap) {
            if (StorageUtil.isSdcardMounted()) {
                // Started only for a flash-sale URL with mounted external storage.
                new Thread(new BootstrapRunnable(this)).start();
            }
        }
        isFirstWap = intent.getBooleanExtra("isFirstWap", false);
        isShare = intent.getStringExtra("isShare");
        shareTitle = intent.getStringExtra("shareTitle");
        shareLink = intent.getStringExtra("shareLink");
        sharePic = intent.getStringExtra("sharePic");
        shareContent = intent.getStringExtra("shareContent");
        uMPage = intent.getStringExtra("UMPage");


    }


    @Override
    protected void onResume() {
        Logger.logInfo(TAG, "onResume=");
        // Restores the static mUrl and recomputes the flag, because another instance may have
        // replaced the URL or its onDestroy may have reset the flag to false.
        mUrl = mPageUrl;
        setFlashWap();
        if (AppConstants.isFlashWap && mWebView != null) {
            //当onResume闪购WAP页面时给WEBVIEW注册ReloadUrlCallBack
            registerOnReloadURLCallBack(reloadURLCallBack);
        }
        if (mWebView != null) {
            mWebView.onResume();
        }
        // Runs on every resume, so the share icon's visibility is re-decided each time the page
        // comes back.
        initShare();

        if (!TextUtils.isEmpty(uMPage)) {
            AnalyticsUtil.onPageStart(this, uMPage);
            Logger.logInfo(TAG, "onResume uMPage=" + uMPage);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The flag is static, so clearing it here also affects any other instance until that
        // instance's onResume recomputes it.
        AppConstants.isFlashWap = false;
        unRegisterOnReloadURLCallBack(reloadURLCallBack);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (!TextUtils.isEmpty(uMPage)) {
            AnalyticsUtil.onPageEnd(this, uMPage);
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setFlashWap();
        // Only a different URL causes a reload; the same URL, or a null mUrl, leaves the current
        // page as it is.
        if (mUrl != null && (!mUrl.equals(intent.getStringExtra("url")))) {
            mUrl = intent.getStringExtra("url");
            mPageUrl = mUrl;
            // This reload adds buyerType only, not appVersion as initWebView does.
            mWebView.loadUrl(becomeVipURL(mUrl));
            Logger.logInfo(TAG, "onNewIntent------->" + becomeVipURL(mUrl));
            if (isNeedPullRefresh) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshEnabled(false);
                    mRefreshView.setOnHeaderRefreshListener(mHeaderRefreshListener);
                }

            } else {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshEnabled(true);
                }
            }
            // This call sets the enabled state again from the URL in both of its branches, so the
            // URL rule decides the final refresh state whatever isNeedPullRefresh chose above.
            setWebViewRefreshEnable(mHeaderRefreshListener);
        }
    }

    /**
     * 初始化WEBVIEW
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        // An empty URL finishes the activity, but the setup below still runs in this call.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        }
        Logger.logInfo(TAG, "mUrl: " + mUrl);
        initRefreshView();

        mWebView = (MyWebView) findViewById(R.id.wv_moneyPapper);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts as the "share"
        // object.
        mWebView.addJavascriptInterface(this, "share");
        // With LOAD_NO_CACHE, every load fetches fresh content instead of using cached responses.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mLoadingView = (RelativeLayout) findViewById(R.id.ptrw_animation);
        if (isFirstWap) {
            mWebView.loadUrl(becomeVersionURL(becomeVipURL(mUrl)));
            Logger.logInfo(TAG, "initWebView------->" + becomeVipURL(mUrl));
        } else {
            mWebView.loadUrl(becomeVersionURL(mUrl));
            Logger.logInfo(TAG, "initWebView------->" + mUrl);
        }
        mWebView.setShowLoading(false);
        // requireNonNull throws at once if the layout has no WebView, rather than failing later
        // inside the client.
        AdWebChromeClient chromeClient = new AdWebChromeClient(this, Objects.requireNonNull(mWebView));
        mWebView.setWebChromeClient(chromeClient);
        AdWebViewClient webViewClient = new AdWebViewClient(this, Objects.requireNonNull(mWebView));
        mWebView.setWebViewClient(webViewClient);
        // getOpenedAlarmList depends on this DAO, so page calls to it assume initWebView has
        // finished.
        mAlarmClockDao = new AlarmDaoImpl(getApplicationContext());


    }

    protected void setLoadingAnimation() {
        // The refresh view stays hidden behind the loading overlay until stopAnimation swaps the
        // two back.
        mRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mAniImageView = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
        mAniImageView.setBackgroundResource(R.anim.pullrefreshloading);
        animationDrawable = (AnimationDrawable) mAniImageView.getBackground();
        startAnimation();
    }

    /*开始动画*/
    private void startAnimation() {
        animationDrawable.start();
    }

    /*结束动画*/
    public void stopAnimation() {
        // Reads the drawable from the image again and stops it only while it is running, so
        // calling this more than once only re-applies the visibility swap.
        AnimationDrawable aniDrawable = (AnimationDrawable) mAniImageView.getBackground();
        if (aniDrawable.isRunning()) {
            aniDrawable.stop();
        }
        mLoadingView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
    }

    private void initRefreshView() {
        mRefreshView = (DownRefreshUpMoreView) this.findViewById(R.id.ptrwv_pullDownView);
        mRefreshView.setHeaderEnabled(true);
        mHeaderRefreshListener = new AdRefreshListener(this);
        setWebViewRefreshEnable(mHeaderRefreshListener);



    }

    private void setWebViewRefreshEnable(DownRefreshUpMoreView.DownRefreshListener mHeaderRefreshListener) {
        // Refresh is enabled for ordinary pages only. A flash-sale URL, or one containing "ppth",
        // disables it and attaches the header listener instead.
        if (!AppConstants.isFlashWap && !isPPTH()) {
            mRefreshView.setRefreshEnabled(true);
        } else {
            mRefreshView.setRefreshEnabled(false);
            mRefreshView.setOnHeaderRefreshListener(mHeaderRefreshListener);
        }
    }


    private void setFlashWap() {
        // A null or empty URL always clears the flag; otherwise the flag is true exactly when the
        // URL contains "todaysales".
        if (TextUtils.isEmpty(mUrl)) {
            AppConstants.isFlashWap = false;
            return;
        }
        if (mUrl.contains("todaysales")) {
            AppConstants.isFlashWap = true;
        } else {
            AppConstants.isFlashWap = false;
        }
    }

    private boolean isPPTH() {
        // Returns false for null or empty, so callers need no null check.
        return !TextUtils.isEmpty(mUrl) && mUrl.contains("ppth");

    }

    private void initUmeng() {
        mUmShare = new ShareController(this);

        mShare = (ImageView) this.findViewById(R.id.tittle_fenxiang);
        // Hidden until initShare decides whether sharing applies.
        mShare.setVisibility(View.GONE);
        mShare.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * 页面分享
     */
    @JavascriptInterface
    @Override
    public void shareOnAndroid(String title, String imgUrl, String contents, String shareUrl, String isShare) {

        super.shareOnAndroid(title, imgUrl, contents, shareUrl, isShare);
        Logger.logInfo(TAG, "shareOnAndroid isShare=" + isShare);
        // Any value other than the exact string "false", including null, turns second-page sharing
        // on.
        if ("false".equals(isShare)) {// No Open
            isShareForSecond = false;
        } else {
            isShareForSecond = true;
            // Posted to mHandler because this method runs on a WebView background thread.
            this.mHandler.post(new ShareRunnable(this, title, contents, imgUrl, shareUrl));

        }

    }


    final void setShareContent(String title, String imgUrl, String contents, String shareUrl) {
        Logger.logInfo(TAG, "title=" + title + " imgUrl=" + imgUrl + " shareContent=" + contents + " shareUrl=" + shareUrl);
        // Empty inputs fall back as follows: the title to a default string, the content to mTiltl
        // and the URL to mUrl.
        mShareTitle = TextUtils.isEmpty(title) ? getString(R.string.share_default_title) : title;
        mShareContentStr = TextUtils.isEmpty(contents) ? mTiltl : contents;
        Logger.logInfo(TAG, "mTiltlxxxx=" + mTiltl);


        mShareUrlStr = TextUtils.isEmpty(shareUrl) ? mUrl : shareUrl;
        mShareimgUrl = imgUrl;


        if (judgerLogin()) {// login
            mShareUrlStr += (mShareUrlStr.contains("?") ? "&pm=" : "?pm=") + LoginStore.loadLogin(this).getUser_phone();// 分享时带入分享人手机号
        }


        // Without an image URL, the launcher drawable is shared instead.
        if (TextUtils.isEmpty(mShareimgUrl)) {
            mUmShare.share(mShareTitle, R.drawable.launcher, mShareUrlStr, mShareContentStr);

        } else {
            mUmShare.share(mShareTitle, mShareimgUrl, mShareUrlStr, mShareContentStr);

        }
    }

	/*模拟点击商品详情(from模拟成从闪购进入)*/

    private void jumpGoodsDetail(String goodSerial) {
        Intent goodDetailIntent = new Intent();
        GoodsDetailEvent goodsDetailEvent;
        // Serials starting with "IC" open the seconds-kill detail with toNextFrom as the source.
        // All others open the normal detail, tagged with the flash source on flash-sale pages.
        // Both kinds go to the "PRODUCT_DETAIL_MANAGER" channel.
        if (!TextUtils.isEmpty(goodSerial) && goodSerial.startsWith("IC")) {
            Logger.logInfo(TAG, "goodSerial=" + goodSerial + "xxx");
            goodDetailIntent.putExtra("goodsNum", goodSerial);
            goodDetailIntent.putExtra(AppConstants.FROM_KEY, toNextFrom);
            goodsDetailEvent = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER",
                    "OPEN_SECONDS_KILL_GOODS_DETAIL", this, null);
            goodsDetailEvent.setRoute(new RoutedIntent(toNextFrom, goodDetailIntent, goodSerial));
            EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", goodsDetailEvent);
        } else {
            goodDetailIntent.putExtra("goodsNum", goodSerial);
            if (AppConstants.isFlashWap) {
                goodDetailIntent.putExtra(AppConstants.FROM_KEY, AppConstants.FLASH_SOURCE);
            } else {
                goodDetailIntent.putExtra(AppConstants.FROM_KEY, toNextFrom);
            }
            goodsDetailEvent = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER",
                    "OPEN_GOODS_DETAIL", this, null);
            goodsDetailEvent.setRoute(new RoutedIntent(toNextFrom, goodDetailIntent, goodSerial));
            EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", goodsDetailEvent);
        }
    }

    /**
     * 判断登录状态
     */
    private boolean judgerLogin() {
        return LoginStore.isLoggedIn(this);
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     *         <p/>
     *         登录后跳转
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request rebuilds the share content from the stored fields, so a
        // phone number is added if the user is now logged in, and then shows the share dialog.
        if (requestCode == requestlogin) {
            setShareContent(mShareTitle, mShareimgUrl, mShareContentStr, mShareUrlStr);
            mUmShare.showDialog();
        }

    }

    /**
     * 分享框显示时，回退键只关闭分享框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the share dialog is open, so it does not leave the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mUmShare.isDialogShowing()) {
            mUmShare.dismissDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @JavascriptInterface
    @Override
    public String getOpenedAlarmList() {
        // Passes the current formatted time to deleteBeforeLocalTime, then serialises all
        // remaining rows. The result has the form {"openAlarmList":[...]}; if the array cannot be
        // parsed, the returned string is "{}".
        mAlarmClockDao.deleteBeforeLocalTime(DateUtils.formatDateTime(new Date()));
        String str = JsonBeanUtils.toJson(AlarmDataConverter.covertListAlarmClockEntityToListAlarmJsEntity(mAlarmClockDao.queryAll()));
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("openAlarmList", new JSONArray(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    @JavascriptInterface
    @Override
    public void notifyOnAndroid(String json) {
        super.notifyOnAndroid(json);
        long threadId = Thread.currentThread().getId();
        Logger.logInfo("ttt", TAG + "notifyOnAndroid id=" + threadId);
        Logger.logInfo(TAG, "---json 闪购闹钟---" + json);
        // Alarms are handled only on flash-sale pages. The on/off message is sent before the start
        // time is converted, and a parse failure keeps the raw start time as the local one.
        if (AppConstants.isFlashWap) {
            AlarmClockEntity entity = JsonUtil.fromJson(json, AlarmClockEntity.class);
            if (entity != null) {
                showAlarmStatusToast(entity);
                try {
                    entity.setStartTimeLocal(DateUtils.toLocalStartTime(entity.getSystemTime(), entity.getStartTime()));
                } catch (ParseException e) {
                    Logger.logError(TAG, "时间解析出错!!");
                    entity.setStartTimeLocal(entity.getStartTime());
                }
                operationAlarmClock(entity);
            }
        }
    }

    /**
     * 当是否有下拉刷新
     */
    @JavascriptInterface
    @Override
    public void isNeedPullRefresh(String isNeed) {
        Logger.logInfo(TAG, "isNeedPullRefresh isNeed=" + isNeed);
        // Only the exact string "true" opens pull-to-refresh; any other value, including null,
        // closes it.
        if ("true".equals(isNeed)) {
            // 需要下拉刷新
            Message msg = Message.obtain();
            msg.obj = WebViewForwardManager.ForwardType.PULL_REFRESH_OPEN;
            mHandler.sendMessage(msg);
            isNeedPullRefresh = true;
        } else {
            Message msg = Message.obtain();
            msg.obj = WebViewForwardManager.ForwardType.PULL_REFRESH_CLOSE;
            mHandler.sendMessage(msg);
            isNeedPullRefresh = false;
        }
        super.isNeedPullRefresh(isNeed);
    }

    private void showAlarmStatusToast(AlarmClockEntity entity) {
        if (entity.isOpenAlarm()) {
            mUIHandler.sendEmptyMessage(1);
        } else {
            mUIHandler.sendEmptyMessage(2);
        }
    }

    public void operationAlarmClock(AlarmClockEntity entity) {
        // Entities that are null or for which isEmptyWithSwithStatus returns true are dropped
        // without a broadcast.
        if (entity != null && !entity.isEmptyWithSwithStatus()) {
            sendAlarmClockOperBroadcast(entity);
        }
    }

    private void sendAlarmClockOperBroadcast(AlarmClockEntity entity) {
        Intent intent = new Intent();
        // The receiver has to match this action string and read the entity under the key
        // "alarmSaveParams".
        intent.setAction("alarm_clock_broadcast_action");
        intent.putExtra("alarmSaveParams", entity);
        sendBroadcast(intent);
    }

    private Handler handler = new FlashHandler(this);

    /**
     * Read in initShare together with isShareForSecond.
     */
    boolean isSecondPageShare=false;
    /**
     * Registered in onResume on flash-sale pages and unregistered in onDestroy.
     */
    BaseActivity.ReloadUrlCallBack reloadURLCallBack = new ShareReloadCallBack(this);

    private String becomeVipURL(String url) {
        if (url != null && !"".equals(url) && !url.contains("buyerType")) {
            if (!url.contains("?")) {
                url = url + "?buyerType=" + UserSession.getInstance().getBuyerType();
            } else {
                url = url + "&buyerType=" + UserSession.getInstance().getBuyerType();
            }
        }
        return url;
    }

    private String becomeVersionURL(String url) {
        if (url != null && !"".equals(url) && !url.contains("appVersion")) {
            if (!url.contains("?")) {
                url = url + "?appVersion=" + DeviceUtils.getAppVersion(getApplicationContext());
            } else {
                url = url + "&appVersion=" + DeviceUtils.getAppVersion(getApplicationContext());
            }
        }
        return url;
    }
}
