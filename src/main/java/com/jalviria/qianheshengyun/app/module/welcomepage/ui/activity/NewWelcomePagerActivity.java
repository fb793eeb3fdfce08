/*
 * Runs a full-screen guide of five fragments in a ViewPager fed by GuidePagerAdapter. addGuide
 * registers each fragment with the adapter and records its root view id with its animated child
 * ids in mLayoutViewIdsMap. ParallaxPageTransformer reads that map to shift those children while
 * pages move. GuidePageChangeListener fades the pager background from startColor to endColor and
 * goes home after two rest callbacks on the last page. Going home means gotoWelcome: save the app
 * version, start HomeActivity with the forwarded dalsaza extras, and finish.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.BaseGuideFragment;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.FirstGuideFragment;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.FiveGuideFragment;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.FourthGuideFragment;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.SecondGuideFragment;
import com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment.ThirdGuideFragment;

import guide.GuidePagerAdapter;

public class NewWelcomePagerActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 这一页滚动的偏移系数
     */
    final float  PARALLAX_COEFFICIENT = 1.2f;

    /** 每个子view相比前一个子view再滚动的距离系数 */
    final float  DISTANCE_COEFFICIENT = 1.5f;

    /** 在最后一页继续滚动的次数 */
    private int  lastPageScrolledCount = 0;
    /**
     * 一个view可能有多个子view，动画的时候，怎么的动，为了简单，我们约定这些个子view之间是等距。
     * 先子view有多个的时候，就每个都乘一个等距系数
     */
    SparseArray<int[]>              mLayoutViewIdsMap  = new SparseArray<int[]>();

    Intent intent;
    private String dalsaza_key;
    private String dalsaza_value;
    private String dalsaza_push_key;
    private String dalsaza_push_value;

    ViewPager mPager;
    GuidePagerAdapter mAdapter;

    CirclePageIndicator mPagerIndicator;

    private void addGuide(BaseGuideFragment fragment) {
        mAdapter.addFragment(fragment);
        // put replaces any entry with the same root id, so the map holds one entry per distinct
        // id. The listener treats size() - 1 as the last page index, which matches the page count
        // only when every root id is distinct.
        mLayoutViewIdsMap.put(fragment.getRootViewId(), fragment.getAnimItemIds());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager_contoler);

        // The intent is read before initViews because FiveGuideFragment is built from it there;
        // the same extras are later used by gotoWelcome.
        intent = getIntent();
        if (intent != null) {
            dalsaza_key = intent.getStringExtra("dalsaza_key");
            dalsaza_value = intent.getStringExtra("dalsaza_value");
            dalsaza_push_key = intent.getStringExtra("dalsaza_push_key");
            dalsaza_push_value = intent.getStringExtra("dalsaza_push_value");
        }
        initViews();
        sendAppsInfo();
    }

    private void initViews() {
        mPager = (ViewPager) findViewById(R.id.viewPager_lib1);
        mPagerIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        addGuide(new FirstGuideFragment());
        addGuide(new SecondGuideFragment());
        addGuide(new ThirdGuideFragment());
        addGuide(new FourthGuideFragment());
        addGuide(new FiveGuideFragment(intent));
        mPager.setAdapter(mAdapter);
        mPager.setPageTransformer(true, new ParallaxPageTransformer(PARALLAX_COEFFICIENT, DISTANCE_COEFFICIENT));
        // The listener's fields read the window width and mAdapter.getCount() when it is
        // constructed, so it is created after all five addGuide calls.
        mPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    private void sendAppsInfo() {
        // Created on the main thread, this Handler queues the task on the main looper, so it runs
        // after onCreate has returned.
        Handler mHandler = new Handler();
        mHandler.post(new NewWelcomeAppsInfoTask(this));
    }

    /**
     * Falls back to the empty string when PackageManager throws NameNotFoundException for this
     * package.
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

    protected void gotoWelcome() {
        // Saves the version with a synchronous commit, then builds the HomeActivity intent. The
        // push pair is added whenever the push value is non-empty, with the key copied as is.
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
    public void onClick(View v) {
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
            // Returning true consumes the Back press, so the guide stays open; other keys return
            // false.
            return true;
        }
        return false;
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        String[] pageTitles;
        /** 这个Evaluator用来根据当前view变化.用来刷新ViewPager的背景 */
        ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        /**
         * screenWidth and totalWidth are fixed when the listener is built; with 1080 px and five
         * pages, totalWidth is 5400.
         */
        int           screenWidth    = getWindowManager().getDefaultDisplay().getWidth();
        int           totalWidth     = screenWidth * mAdapter.getCount();
        /** ViewPager的开始背景色 */
        int           startColor     = getResources().getColor(R.color.guide_start_background);
        /** ViewPager的结束背景色 */
        int           endColor       = getResources().getColor(R.color.guide_end_background);
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onPageScrolled(int scrollingPageIndex, float positionOffset, int positionOffsetPixels) {
            /** 算出当前的偏移量与当前页面完全显示偏移的比率 */
            float radioMove = (float) (screenWidth * scrollingPageIndex + positionOffsetPixels) / totalWidth;
            /** 得到当前最新的颜色 */
            Integer newColor = (Integer) colorEvaluator.evaluate(radioMove, startColor, endColor);
            /** 背景设值 */
            mPager.setBackgroundColor(newColor);
            /**
             * 在最后一页继续滚动两次，进入首页
             */
            if (mLayoutViewIdsMap != null && scrollingPageIndex == mLayoutViewIdsMap.size() - 1 && positionOffset - positionOffsetPixels == 0f) {
                lastPageScrolledCount++;
                if (lastPageScrolledCount == 2) {
                    gotoWelcome();
                }
            }
            // && binds before ||, so this is (map present and index not last) or difference
            // non-zero. A single callback off the last page or in motion sets the count back to 0.
            if (mLayoutViewIdsMap != null && scrollingPageIndex != mLayoutViewIdsMap.size() - 1 || positionOffset - positionOffsetPixels != 0f) {
                lastPageScrolledCount = 0;
            }

        }

        /** 当前页面选中，就是说当前这个页面完全已经显示之后的回调 */
        @Override
        public void onPageSelected(int selectedPageIndex) {
            // Acts only on the fragment at the newly selected index; the page being left is not
            // touched here.
            mAdapter.getFragment(selectedPageIndex).clearViews();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    class ParallaxPageTransformer implements ViewPager.PageTransformer {

        float parallaxCoefficient;
        float distanceCoefficient;

        public ParallaxPageTransformer(float parallaxCoefficient, float distanceCoefficient) {
            this.parallaxCoefficient = parallaxCoefficient;
            this.distanceCoefficient = distanceCoefficient;
        }

        /**
         * setTranslationX needs API 11, hence the Honeycomb target.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void transformPage(View view, float position) {

            // baseMovX starts at pageWidth × 1.2 and is multiplied by 1.5 for each later id in the
            // array, so children further along the array move faster. Example at pageWidth 1080
            // and position 0.5: 648, 972 and 1458 px for three ids.
            int pageWidth = view.getWidth();
            float baseMovX = pageWidth * parallaxCoefficient;
            View childView = ((ViewGroup) view).getChildAt(0);
            // The first child of each page must carry the id returned by getRootViewId. Any other id
            // makes childIds null, and the loop throws.
            int[] childIds = mLayoutViewIdsMap.get(childView.getId());
            for (int viewId : childIds) {
                View frontView = view.findViewById(viewId);
                // A child that is not found is skipped, but the factor still grows below, so each
                // id's speed depends on its index in the array and not on how many children are
                // found.
                if (frontView != null) {
                    frontView.setTranslationX(baseMovX * position);
                }
                baseMovX = baseMovX * distanceCoefficient;
            }

        }

    }
}
