/*
 * Runs a full-screen guide built from four inflated layouts, guide_1 to guide_4, which are handed
 * to GuideController; the controller reports scrolling back through onPageScrolled. onCreate
 * stores the launch intent's four dalsaza extras, and gotoWelcome forwards them after saving the
 * app version under apkVersion in the configure preferences, then starts HomeActivity and
 * finishes. gotoWelcome is reached from the enter button inflated from the stub on the last
 * layout, or by two rest callbacks in a row on the last page. A Back key press does nothing, so
 * these are the only ways forward.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity.NewWelcomeAppsInfoTask;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerActivity extends Activity implements View.OnClickListener, GuideController.OnPageScrollListener {

    private GuideController         mContoler;
    /***
     * 存放导航页的view
     */
    private List<View>              mListViews;

    private int lastPageScrolledCount = 0;

    /***
     * 保存intent传过来的参数
     */
    private String  dalsaza_key;
    private String  dalsaza_value;
    private String  dalsaza_push_key;
    private String  dalsaza_push_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager_contoler);
        // Extras are read before initViews so that gotoWelcome can use them; a missing intent
        // leaves all four null, and no extras are forwarded.
        Intent intent = getIntent();
        if (intent != null) {
            dalsaza_key = intent.getStringExtra("dalsaza_key");
            dalsaza_value = intent.getStringExtra("dalsaza_value");

            dalsaza_push_key = intent.getStringExtra("dalsaza_push_key");
            dalsaza_push_value = intent.getStringExtra("dalsaza_push_value");
        }
        initViews();
        sendAppsInfo();
    }

    private void sendAppsInfo() {
        // A Handler created here is bound to the main thread's looper, so the task runs on that
        // thread after onCreate returns, not inside it.
        Handler mHandler = new Handler();
        mHandler.post(new NewWelcomeAppsInfoTask(this));
    }

    private void initViews() {
        initViewPager();
    }

    @SuppressLint("InflateParams")
    private void initViewPager() {
        mContoler = new GuideController(this);

        mListViews = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        mListViews.add(mInflater.inflate(R.layout.guide_1, null));
        mListViews.add(mInflater.inflate(R.layout.guide_2, null));
        mListViews.add(mInflater.inflate(R.layout.guide_3, null));
        mListViews.add(mInflater.inflate(R.layout.guide_4, null));

        mContoler.setOnPageScrollListener(this);
        // Passes the controller's own fields back to it as the indicator style.
        mContoler.setIndicatorStyle(mContoler.indicatorNormalRes, mContoler.indicatorSelectedRes, mContoler.indicatorWidth,
                mContoler.indicatorHeight, mContoler.indicatorMargin, mContoler.indicatorBottomMargin);
        mContoler.setGuideViews(mListViews, mContoler.viewPagerId, mContoler.indicatorId);

        // Only the last layout is wired. guide_4 is also the main guide's fourth page, so it holds the
        // enter button as a stub that only this pager inflates (as btnEnter_guide).
        ((ViewStub) mListViews.get(mListViews.size() - 1).findViewById(R.id.guide_4_enter)).inflate().setOnClickListener(this);
    }

    /**
     * Returns versionName for this package, or the empty string when PackageManager throws
     * NameNotFoundException.
     */
    protected String getAppVersion() {
        String version = "";

        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onClick(View v) {
        // Only the id btnEnter_guide reacts; any other clicked view falls through the switch.
        switch (v.getId()) {
            case R.id.btnEnter_guide:
                gotoWelcome();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键不会退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the Back press keeps the guide open; other keys return false without
            // reaching super.
            return true;
        }
        return false;
    }

    protected void gotoWelcome() {
        // commit stores the version synchronously, before the next activity is started.
        getSharedPreferences("configure", MODE_PRIVATE).edit().putString("apkVersion", getAppVersion()).commit();
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);

        // 添加KEY，VALUE
        if (!TextUtils.isEmpty(dalsaza_key) && !TextUtils.isEmpty(dalsaza_value)) {
            intent.putExtra("dalsaza_key", dalsaza_key);
            intent.putExtra("dalsaza_value", dalsaza_value);
        }

        // 添加推送参数
        if (!TextUtils.isEmpty(dalsaza_push_value)) {
            intent.putExtra("dalsaza_push_key", dalsaza_push_key);
            intent.putExtra("dalsaza_push_value", dalsaza_push_value);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void onPageScrolled(int scrollingPageIndex, float positionOffset, int positionOffsetPixels) {
        /**
         * 在最后一页继续滚动两次，进入首页
         */
        if (mListViews != null && scrollingPageIndex == mListViews.size() - 1 && positionOffset - positionOffsetPixels == 0f) {
            lastPageScrolledCount++;
            if (lastPageScrolledCount == 2)
                gotoWelcome();

        }
        // Because && binds tighter than ||, this reads as (list present and index not last) or
        // difference non-zero. Any callback off the last page or in motion resets the count, so
        // the two rest callbacks must be consecutive.
        if (mListViews != null && scrollingPageIndex != mListViews.size() - 1 || positionOffset - positionOffsetPixels != 0f) {
            lastPageScrolledCount = 0;
        }

    }

    @Override
    public void onPageSelected(int selectedPageIndex) {

    }
}
