/*
 * Shows the about screen: once the layout is set, the four text views are filled, with the version
 * line built from getAppVersion and the other lines from string resources. The page is reported to
 * StatisticsUtil as started on each resume and as ended on each pause, both under mPager.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;

public class AboutUsActivity extends SwipeBackActivity {

    private TextView mAppName;
    private TextView mAppVersion;
    private TextView mCompanyName;
    private TextView mVersionBelongs;
    /**
     * Page key passed to both StatisticsUtil calls, so each start record pairs with its end
     * record.
     */
    private String mPager="1011";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        inintView();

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

    private void inintView(){
        setHeadTiltil(R.id.aboutus_title, 0, getResources().getString(R.string.setting_aboutus), this);
        mAppName = (TextView) findViewById(R.id.tv_appname);
        mAppVersion = (TextView) findViewById(R.id.tv_appversion);
        mCompanyName = (TextView) findViewById(R.id.tv_companyname);
        mVersionBelongs = (TextView) findViewById(R.id.tv_versionbelongs);
        // Wraps the version number, e.g. a version of 2.3 shows as "V 2.3 For Android".
        mAppVersion.setText("V " + getAppVersion() + " For Android");
        mAppName.setText(getResources().getString(R.string.setting_aboutus_appname));
        mCompanyName.setText(getResources().getString(R.string.setting_aboutus_companyname));
        mVersionBelongs.setText(getResources().getString(R.string.setting_aboutus_versionbelongs));
    }
}
