/*
 * Shows one web page in a WebView on a swipe-back screen and links the page's JavaScript to native
 * sharing, goods detail and flash-sale alarms. onCreate reads the intent into fields, sets up the
 * share button, builds the WebView and pull-to-refresh view, then starts a loading animation. Each
 * later lifecycle step restores the static mUrl from mOwnUrl and recomputes the global
 * AppConfig.isFlashSale flag from it. The page reaches this object under the JavaScript name
 * "share". Share data from intent extras or page calls ends in setShareContent, which fills
 * UMShareUtils; alarm requests are parsed, reported through mUIHandler and broadcast.
 */
package com.jalviria.qianheshengyun.app.module.firstpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.DateUtil;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonParser;
import com.jalviria.qianheshengyun.app.common.util.JsonUtils;
import com.jalviria.qianheshengyun.app.common.util.LocalGoodsCache;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtils;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.share.UMShareUtils;
import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmDataConverter;
import com.jalviria.qianheshengyun.app.module.BaseActivity;
import com.jalviria.qianheshengyun.app.module.goods.GoodsDetailActivity;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import dao.AlarmClockDao;
import dialog.AlertDialogBuilder;
import logger.Logger;
import messaging.MessageCenter;
import router.ModuleRequest;

public class AdWebViewActivity extends SwipeBackActivity {

    /**
     * 打开的URL地址
     */
    public static String mUrl;

    /** 本页面自身的URL地址 */
    private String mOwnUrl;

    /**
     * 是否首页打开
     */
    private boolean isFirstWap;
    /** 是否可以进行分享,在内部WAP是分享url的才开启分享 */
    private String isShare;
    /**
     * Set by shareOnAndroid from the page's flag; initShare reapplies the temp* share fields only
     * when both this and isSecondPageShare are true.
     */
    private boolean isShareForSecond;
    /** 分享标题 */
    private String shareTitle;
    private String shareLink;
    private String sharePic;
    private String shareContent;

    final String TAG = AdWebViewActivity.class.getSimpleName();

    /**
     * Receives what 1 when an alarm was switched on and what 2 otherwise, posted by
     * showAlarmStatusToast.
     */
    Handler mUIHandler = new AlarmStatusHandler(this);

    /** 来源 */
    String toNextFrom;

    /** 表示前往登录界面的请求码 */
    public static int requestlogin = 10001;

    MyWebView mWebView;
    Message message = null;

    UMShareUtils mUmShare;
    ImageView mShare;
    String mTiltl;
    private String mShareimgUrl;
    private String mShareContentStr;
    private String mShareUrlStr;

    private String mShareTitle;

    /** 设置刷新　 */
    DownRefreshUpMoreView mRefreshView;

    private DownRefreshUpMoreView.OnHeaderRefreshListener mHeaderRefreshListener;

    private AlarmClockDao mAlarmClockDao;

    private Handler handler = new LoadHandler(this);

    @SuppressLint("HandlerLeak")
    Handler mHandler = new MainHandler(this);

    String tempImgUrl, tempShareUrl;
    String tempShareContent, tempTitle;
    boolean isSecondPageShare = false;

    BaseActivity.OnReloadURLCallBack reloadURLCallBack = new ReloadURLCallBackImpl(this);

    ImageView mAniImageView;
    AnimationDrawable animationDrawable;
    View mLoadingView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData fills mUrl and isFirstWap before initWebView reads them, and
        // initWebView sets mRefreshView and mLoadingView before setLoadingAnimation uses them.
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        long tid1 = Thread.currentThread().getId();
        Logger.d("ttt", TAG + " onCreate id=" + tid1);
        setContentView(R.layout.activity_moneypapper);
        initData();
        initUmeng();
        initWebView();
        setHeadTiltil(R.id.ads, 0, mTiltl, this);
        setLoadingAnimation();
    }

    /** 是否开启分享 */
    final void initShare() {
        // 一级分享
        if (isFirstWap && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // The button shows only when the intent's isShare equals this fixed code; any other
            // value, null included, hides it.
            if ("449746250001".equals(isShare)) {

                setShareContent(shareTitle, sharePic, shareContent, shareLink);
                mShare.setVisibility(View.VISIBLE);
            } else {
                mShare.setVisibility(View.GONE);
            }
        }
        // 二级分享
        if (isSecondPageShare && isShareForSecond) {
            setShareContent(tempTitle, tempImgUrl, tempShareContent, tempShareUrl);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mOwnUrl = mUrl;
        // Passed as the "from" extra to the goods detail screen when the page is not a flash sale.
        toNextFrom = AdWebViewActivity.class.getName() + "/" + mUrl;
        // Runs before the preload check because that check reads the flag set here.
        setFlashWap();
        if (AppConfig.isFlashSale && LocalGoodsCache.isCached()) {
            new Thread(new PreloadTask(this)).start();
        }
        isFirstWap = intent.getBooleanExtra("isFirstWap", false);
        isShare = intent.getStringExtra("isShare");
        shareTitle = intent.getStringExtra("shareTitle");
        shareLink = intent.getStringExtra("shareLink");
        sharePic = intent.getStringExtra("sharePic");
        shareContent = intent.getStringExtra("shareContent");
    }

    @Override
    protected void onResume() {
        Logger.d(TAG, "onResume=");
        // Another instance may have overwritten the static mUrl, so it is restored before the
        // flash-sale flag is recomputed; initShare runs on every resume so the button follows the
        // current network state.
        mUrl = mOwnUrl;
        setFlashWap();
        if (AppConfig.isFlashSale) {
            if (mWebView != null) {
                registerOnReloadURLCallBack(reloadURLCallBack);
            }
        }
        if (mWebView != null) {
            mWebView.onResume();
        }
        initShare();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the global flag so screens opened later do not keep flash-sale behaviour.
        AppConfig.isFlashSale = false;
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
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mUrl = mOwnUrl;
        setFlashWap();
        // Reloads only when the new intent carries a different address, and a null mUrl skips it;
        // the new page gets buyerType added but not appVersion, and the refresh setting is
        // rechecked because isPPTH depends on the address.
        if (mUrl != null && !mUrl.equals(intent.getStringExtra("url"))) {
            mUrl = intent.getStringExtra("url");
            mOwnUrl = mUrl;
            mWebView.loadUrl(becomeVipURL(mUrl));
            Logger.d(TAG, "onNewIntent------->" + becomeVipURL(mUrl));
            setWebViewRefreshEnable(mHeaderRefreshListener);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // An empty address closes the screen.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        }
        Logger.d(TAG, "mUrl: " + mUrl);
        initRefreshView();
        mWebView = (MyWebView) findViewById(R.id.wv_moneyPapper);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 把本类的一个实例添加到js的全局对象中，这样web页面的js就可以用这个share对象直接调用这个实例对象的方法了
        // share是js全局变量
        mWebView.addJavascriptInterface(this, "share");
        // 不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mLoadingView = (RelativeLayout) findViewById(R.id.ptrw_animation);
        // Home-page entries get buyerType and then appVersion, and others get only appVersion:
        // "page" becomes "page?buyerType=<type>&appVersion=<version>".
        if (isFirstWap) {
            mWebView.loadUrl(becomeVersionURL(becomeVipURL(mUrl)));
            Logger.d(TAG, "initWebView------->" + becomeVipURL(mUrl));
        } else {
            mWebView.loadUrl(becomeVersionURL(mUrl));
            Logger.d(TAG, "initWebView------->" + mUrl);
        }
        // 不显示加载动画
        mWebView.setShowLoading(false);
        WebChromeClientImpl WebChromeClient = new WebChromeClientImpl(this, Objects.requireNonNull(mWebView));
        mWebView.setWebChromeClient(WebChromeClient);
        WebViewClientImpl WebViewClient = new WebViewClientImpl(this, Objects.requireNonNull(mWebView));
        mWebView.setWebViewClient(WebViewClient);
        mAlarmClockDao = new AlarmClockDao(getApplicationContext());
    }

    // 设置载入动画
    protected void setLoadingAnimation() {
        // While the frame animation plays, the refresh view stays hidden; stopAnimation restores
        // it and hides the loading layer.
        mRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mAniImageView = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
        mAniImageView.setBackgroundResource(R.anim.pullrefreshloading);// 动画文件
        animationDrawable = (AnimationDrawable) mAniImageView.getBackground();
        startAnimation();
    }

    // 添加动画
    private void startAnimation() {
        animationDrawable.start();
    }

    // 结束动画
    public void stopAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) mAniImageView.getBackground();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        mLoadingView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
    }

    private void initRefreshView() {
        mRefreshView = (DownRefreshUpMoreView) findViewById(R.id.ptrwv_pullDownView);
        // 底部加载更多
        mRefreshView.setMoreEnabled(true);
        mHeaderRefreshListener = new HeaderRefreshListenerImpl(this);
        setWebViewRefreshEnable(mHeaderRefreshListener);
    }

    /**
     * 设置下拉刷新是否可用
     * 
     */
    private void setWebViewRefreshEnable(DownRefreshUpMoreView.OnHeaderRefreshListener headerRefreshListener) {
        // Pull-to-refresh is on only for ordinary pages; flash-sale and "ppth" pages turn pulling
        // off but still get the header listener.
        if (!AppConfig.isFlashSale && !isPPTH()) {
            mRefreshView.setPullRefreshEnabled(true);
        } else {
            mRefreshView.setPullRefreshEnabled(false);
            mRefreshView.setOnHeaderRefreshListener(headerRefreshListener);
        }
    }

    private void setFlashWap() {
        if (TextUtils.isEmpty(mUrl)) {
            AppConfig.isFlashSale = false;
        } else if (mUrl.contains("todaysales")) {
            AppConfig.isFlashSale = true;
        } else {
            AppConfig.isFlashSale = false;
        }
    }

    private boolean isPPTH() {
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }
        return mUrl.contains("ppth") ? true : false;
    }

    private void initUmeng() {
        mUmShare = new UMShareUtils(this);
        mShare = (ImageView) findViewById(R.id.tittle_fenxiang);
        // Starts hidden; initShare decides later whether to show it.
        mShare.setVisibility(View.GONE);
        mShare.setOnClickListener(new ShareClickListener(this));
    }

    final void showCashBackDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, null, true);
        alertDialogBuilder.setMessage(getString(R.string.cashback_after_login_dialog_content));
        alertDialogBuilder.setPositiveButton(getString(R.string.cashback_after_login_dialog_button_ok),
                new DialogOkListener(this, alertDialogBuilder)).setNegativeButton(
                getString(R.string.cashback_after_login_dialog_button_cancle),
                new DialogCancelListener(this, alertDialogBuilder)).create();

    }

    /**
     * 
     * @param title 标题
     * @param imgUrl 图片地址
     * @param shareContent 文本信息
     * @param shareUrl 链接地址
     * @param shareFlag 是否分享
     */
    @Override
    public void shareOnAndroid(String title, String imgUrl, String shareContent, String shareUrl, String shareFlag) {
        super.shareOnAndroid(title, imgUrl, shareContent, shareUrl, shareFlag);
        Logger.d(TAG, "shareOnAndroid isShare=" + shareFlag);
        // Only the literal "false" turns sharing off; any other value, null included, turns it on.
        // mHandler was created on the main thread, so ShareRunnable runs there rather than on the
        // JavaScript bridge thread.
        if ("false".equals(shareFlag)) {
            isShareForSecond = false;
        } else {
            isShareForSecond = true;
            mHandler.post(new ShareRunnable(this, title, shareContent, imgUrl, shareUrl));
        }
    }

    /**
     * 封装分享字段集
     */
    final void setShareContent(String title, String imgUrl, String shareContent, String shareUrl) {
        Logger.d(TAG, "title=" + title + " imgUrl=" + imgUrl + " shareContent=" + shareContent + " shareUrl="
                + shareUrl);
        // Each empty argument falls back: the title to the default string, the content to mTiltl,
        // the link to the current mUrl.
        mShareTitle = TextUtils.isEmpty(title) ? getString(R.string.share_default_title) : title;
        mShareContentStr = TextUtils.isEmpty(shareContent) ? mTiltl : shareContent;
        Logger.d(TAG, "mTiltlxxxx=" + mTiltl);
        mShareUrlStr = TextUtils.isEmpty(shareUrl) ? mUrl : shareUrl;
        mShareimgUrl = imgUrl;
        // 是否登录
        if (judgerLogin()) {
            // For a logged-in user the phone number goes on as a pm parameter: "page" becomes
            // "page?pm=<phone>", and "page?a=1" becomes "page?a=1&pm=<phone>".
            mShareUrlStr += (mShareUrlStr.contains("?") ? "&pm=" : "?pm=") + LoginUtil.getUserInfo(this).getUser_phone();
        }
        // With no image URL, the launcher drawable is shared instead.
        if (TextUtils.isEmpty(mShareimgUrl)) {
            mUmShare.setShareContent(mShareTitle, R.drawable.launcher, mShareUrlStr, mShareContentStr);
        } else {
            mUmShare.setShareContent(mShareTitle, mShareimgUrl, mShareUrlStr, mShareContentStr);
        }

    }

    /**
     * 跳转商品详情页
     */
    final void jumpGoodsDetail(String productId) {
        Intent intent = new Intent();
        intent.putExtra("goodsNum", productId);
        // Flash-sale pages tag the request with FROM_FLASH; others pass toNextFrom.
        if (AppConfig.isFlashSale) {
            intent.putExtra(GoodsDetailActivity.FROM_TAG, GoodsDetailActivity.FROM_FLASH);
        } else {
            intent.putExtra("from", toNextFrom);
        }
        // The detail screen is opened by posting a request to MessageCenter, not by starting an
        // activity here.
        ModuleRequest mr = new ModuleRequest("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL", this, null);
        mr.setIntent(intent);
        MessageCenter.getInstance().post("PRODUCT_DETAIL_MANAGER", mr);
    }

    /**
     * 判断是否登录
     * 
     * @return true:已登录
     */
    final boolean judgerLogin() {
        return LoginUtil.isLogin(this);
    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from login, whatever the result code, the share fields are rebuilt and the
        // share board opens, so a now-logged-in user gets the pm parameter.
        if (requestCode == requestlogin) {
            setShareContent(mShareTitle, mShareimgUrl, mShareContentStr, mShareUrlStr);
            mUmShare.openShare();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share board and consumes the key; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mUmShare.isShowShareBoard()) {
            mUmShare.closeShare();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取当前已开启的闹钟列表
     * 
     * @return 闹钟列表json字符串
     */
    @Override
    public String getOpenedAlarmList() {
        // 移除已过期的数据
        mAlarmClockDao.removeExpired(DateUtil.formatDate(new Date()));
        // Expired alarms are removed before the query, so only current ones are listed. The result
        // is {"openAlarmList":[...]}, and if the array cannot be built the method returns "{}".
        String alarmList = JsonUtils.toJson(
                AlarmDataConverter.covertListAlarmClockEntityToListAlarmJsEntity(mAlarmClockDao.queryAll()));
        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("openAlarmList", new JSONArray(alarmList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonReturn.toString();
    }

    /**
     * 点击立即抢购、闹钟等按键时的统一通知方法
     * 
     * @param notifyString 页面传递参数 json格式字符串
     */
    @Override
    public void notifyOnAndroid(String notifyString) {
        super.notifyOnAndroid(notifyString);
        long tid2 = Thread.currentThread().getId();
        Logger.d("ttt", TAG + "notifyOnAndroid id=" + tid2);
        Logger.d(TAG, "---json 闪购闹钟---" + notifyString);
        // Alarm notices are handled only on flash-sale pages, and a string that does not parse is
        // ignored.
        if (AppConfig.isFlashSale) {
            AlarmClockEntity alarmClockEntity = JsonParser.fromJson(notifyString, AlarmClockEntity.class);
            if (alarmClockEntity != null) {
                showAlarmStatusToast(alarmClockEntity);
                // 解析转换时间 得到拼接后的到的时间
                try {
                    // If the times cannot be parsed, the raw start time is used as the local start
                    // time.
                    alarmClockEntity.setStartTimeLocal(DateUtil.parseLocalStartTime(alarmClockEntity.getSystemTime(),
                            alarmClockEntity.getStartTime()));
                } catch (ParseException e) {
                    Logger.e(TAG, "时间解析出错!!");
                    alarmClockEntity.setStartTimeLocal(alarmClockEntity.getStartTime());
                }
                operationAlarmClock(alarmClockEntity);
            }
        }
    }

    /**
     * 展示闹钟设置状态
     * 
     * @param entity
     */
    private void showAlarmStatusToast(AlarmClockEntity entity) {
        if (entity.isOpenAlarm()) {
            mUIHandler.sendEmptyMessage(1);
        } else {
            mUIHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 闹钟操作的处理
     * 
     * @param alarmClockEntity
     */
    public void operationAlarmClock(AlarmClockEntity alarmClockEntity) {
        // Entities that isEmptyWithSwithStatus reports empty are not broadcast.
        if (alarmClockEntity != null && !alarmClockEntity.isEmptyWithSwithStatus()) {
            sendAlarmClockOperBroadcast(alarmClockEntity);
        }
    }

    /**
     * 闹铃的广播
     * 
     * @param alarmClockEntity vo
     */
    private void sendAlarmClockOperBroadcast(AlarmClockEntity alarmClockEntity) {
        Intent intent = new Intent();
        // Receivers registered for this action get the whole entity under "alarmSaveParams".
        intent.setAction("alarm_clock_broadcast_action");
        intent.putExtra("alarmSaveParams", alarmClockEntity);
        sendBroadcast(intent);
    }

    /**
     * 给URL拼上buyerType
     */
    private String becomeVipURL(String url) {
        // A null or empty address, or one that already has buyerType, comes back unchanged.
        // Otherwise "?" picks the separator: "p" becomes "p?buyerType=<type>", and "p?x=1" becomes
        // "p?x=1&buyerType=<type>".
        if (url != null && !"".equals(url) && !url.contains("buyerType")) {
            if (!url.contains("?")) {
                url += "?buyerType=" + BuyerTypeUtils.getInstance().getBuyerType();
            } else {
                url += "&buyerType=" + BuyerTypeUtils.getInstance().getBuyerType();
            }
        }

        return url;
    }

    /**
     * 给URL拼上版本号
     */
    private String becomeVersionURL(String url) {
        // Same rule as becomeVipURL for appVersion, so calling it twice never adds the parameter
        // twice.
        if (url != null && !"".equals(url) && !url.contains("appVersion")) {
            if (!url.contains("?")) {
                url += "?appVersion=" + DialogUtil.getAppVersion(getApplicationContext());
            } else {
                url += "&appVersion=" + DialogUtil.getAppVersion(getApplicationContext());
            }
        }

        return url;
    }
}
