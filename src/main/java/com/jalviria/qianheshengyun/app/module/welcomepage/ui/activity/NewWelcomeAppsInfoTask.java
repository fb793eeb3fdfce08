package com.jalviria.qianheshengyun.app.module.welcomepage.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dalsaza.sdk.agent.CollectAgentHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首次启动时把手机上已安装应用的包名交给数据采集
 */
public class NewWelcomeAppsInfoTask implements Runnable {

    private final Context context;

    public NewWelcomeAppsInfoTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        StringBuilder names = new StringBuilder();
        for (PackageInfo info : packages) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(info.packageName);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("apps", names.toString());
        CollectAgentHelper.instance().postEvent("apps_info", params);
    }
}
