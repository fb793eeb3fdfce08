/*
 * Shows the last guide page, whose enter button saves the current app version name, opens
 * HomeActivity and closes the hosting activity. A JumpRules object taken from the launching Intent
 * is passed on to HomeActivity when present. The item animation starts in onViewCreated, and the
 * button listener is attached in onResume, so it is set again on every resume.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;

@SuppressLint("ValidFragment")
public class FiveGuideFragment extends BaseGuideFragment implements View.OnClickListener {

    final long animationDuration = 100;
    final long staggerDelay = 1000;

    private int[] itemIds = {
            R.id.guide_item_5
    };

    public FiveGuideFragment(){
    }
    /**
     * Reads the serializable "jumpRules" extra; a null intent leaves jumpRules null. Fragments
     * re-created by the system go through the no-argument constructor, which also leaves it null.
     */
    public FiveGuideFragment(Intent intent) {

        if(intent != null ){
            jumpRules = (JumpRules)intent.getSerializableExtra("jumpRules");
        }
    }

    private Button enterButton;
    private JumpRules jumpRules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_5, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        for (int i = 0; i < itemIds.length; i++) {
            Animation grow = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            grow.setDuration(animationDuration);
            grow.setStartOffset(staggerDelay * i);
            View child = view.findViewById(itemIds[i]);
            child.startAnimation(grow);
        }
    }

    /**
     * Returns the versionName of this package, or an empty string when the package lookup throws
     * NameNotFoundException.
     */
    protected String getAppVersionName() {
        String versionName = "";

        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    protected void enterHome(){
        // commit writes synchronously, so the "apkVersion" value is stored in the "configure"
        // preferences before HomeActivity starts.
        getActivity().getSharedPreferences("configure", getActivity().MODE_PRIVATE).edit().putString("apkVersion", getAppVersionName()).commit();
        //把apk版本号更新至本地文件中
        Intent intent = new Intent();
        intent.setClass(getActivity(), HomeActivity.class);
        if(jumpRules != null){
            intent.putExtra("jumpRules",jumpRules);
        }
        startActivity(intent);
        // Finishing the host activity takes the guide off the activity stack, so pressing back in
        // HomeActivity does not return here.
        getActivity().finish();
    }

    @Override
    public int[] getAnimItemIds() {
        return new int[]{
                R.id.guide_item_5,
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // The button is looked up in the activity's whole view hierarchy rather than in this
        // fragment's own view.
        enterButton = (Button) getActivity().findViewById(R.id.btnEnter_guide);
        enterButton.setOnClickListener(this);
    }

    @Override
    public int getRootViewId() {
        return R.id.guide_5;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){

            case R.id.btnEnter_guide:
                enterHome();
                break;
        }
    }
}
