/*
 * Shows the last guide page, whose enter button saves the running app version under apkVersion in
 * the configure preferences and opens HomeActivity. The four dalsaza extras come in through the
 * Intent constructor, sit in fields, and are copied onto the HomeActivity intent by gotoWelcome.
 * The guide_item_5 animation starts in onViewCreated, and the button listener is attached in
 * onResume from the activity's view tree.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.firstpage.HomeActivity;

@SuppressLint("ValidFragment")
public class FiveGuideFragment extends BaseGuideFragment implements View.OnClickListener {
    private Button enterButton;

    /**
     * 点击立即体验，跳转到首页，需要用到的几个key-value，会随着intent传过来
     */
    private String dalsazaKey;

    private String dalsazaValue;

    private String dalsazaPushKey;

    private String dalsazaPushValue;

    final long    animDuration = 500L;
    final long    offsetStep   = 1000L;
    private int[] animatedIds  = { R.id.guide_item_5 };

    public FiveGuideFragment() {

    }

    /**
     * Reads the four extras once, at construction; a null intent leaves all four fields null. When
     * the framework re-creates the fragment it uses the no-argument constructor, and gotoWelcome
     * then forwards no extras.
     */
    public FiveGuideFragment(Intent intent) {
        if (intent != null) {
            dalsazaKey = intent.getStringExtra("dalsaza_key");
            dalsazaValue = intent.getStringExtra("dalsaza_value");
            dalsazaPushKey = intent.getStringExtra("dalsaza_push_key");
            dalsazaPushValue = intent.getStringExtra("dalsaza_push_value");
        }

    }

    /**
     * Returns versionName from PackageManager for this package, or the empty string when the
     * lookup throws NameNotFoundException.
     */
    protected String getAppVersion() {
        String version = "";

        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    protected void gotoWelcome() {
        // commit writes the version synchronously, so the value is stored before HomeActivity is
        // started and the host activity finishes.
        getActivity().getSharedPreferences("configure", getActivity().MODE_PRIVATE).edit().putString("apkVersion", getAppVersion()).commit();
        Intent intent = new Intent();
        intent.setClass(getActivity(), HomeActivity.class);

        // 添加KEY，VALUE
        if (!TextUtils.isEmpty(dalsazaKey) && !TextUtils.isEmpty(dalsazaValue)) {
            intent.putExtra("dalsaza_key", dalsazaKey);
            intent.putExtra("dalsaza_value", dalsazaValue);
        }

        // 添加推送参数
        if (!TextUtils.isEmpty(dalsazaPushValue)) {
            intent.putExtra("dalsaza_push_key", dalsazaPushKey);
            intent.putExtra("dalsaza_push_value", dalsazaPushValue);
        }
        startActivity(intent);
        // Finishing the host activity takes the guide off the back stack, so Back in HomeActivity
        // does not return here.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_5, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < animatedIds.length; i++) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            anim.setDuration(animDuration);
            anim.setStartOffset((long) i * offsetStep);
            view.findViewById(animatedIds[i]).startAnimation(anim);
        }
    }

    @Override
    public int[] getAnimatedViewIds() {
        return new int[] { R.id.guide_item_5 };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Searches the whole activity view, not this fragment's own view, for btnEnter_guide; the
        // listener is set again on every resume.
        enterButton = (Button) getActivity().findViewById(R.id.btnEnter_guide);
        enterButton.setOnClickListener(this);
    }

    @Override
    public int getPageId() {
        return R.id.guide_5;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnter_guide:
                gotoWelcome();
                break;
        }
    }

}
