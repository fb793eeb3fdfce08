/*
 * Points the app at a server environment by writing base URLs into the static fields of
 * ApiEndpoints and AppConstants. It also sets the collect agent's debug flag and send mode for the
 * chosen packaging mode. Every mode except PRODUCT also shows a toast (LOG_PRODUCT does not) and
 * installs the crash handler and the floating logger. Code such as SettingConfigManager reads
 * ApiEndpoints.BASE_URL each time it sends a request, so this must run before those requests for
 * the chosen environment to apply.
 */
package com.jalviria.qianheshengyun.app;

import app.constants.ApiEndpoints;

import app.constants2.AppConstants;

import app.utils.Logger;

import android.content.Context;

import app.zalnovo.FloatLogger;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;

import crash.CrashInstaller;

public class ApplicationSettingController {
    /**
     * 应用打包环境
     */
    public enum PackMode {
        BETA,
        RC,
        LOG_PRODUCT,
        PRODUCT
    }

    /**
     * A compile-time constant, so switching environments means changing this value and rebuilding.
     */
    public static final PackMode PACK_MODE = PackMode.PRODUCT;


    /**
     * 配置管理工具-应用初始化
     */
    public static void configureEnvironment(Context context, PackMode packMode) {
        // Each case writes only its own fields; any field a case skips keeps its earlier value.
        // For example, RC never assigns storeRootUrl, so after RC it still holds whatever value it
        // had before. Passing a null packMode throws a NullPointerException here, because
        // switching on an enum calls ordinal().
        switch (packMode) {
            case BETA:
                ToastUtil.show(context, "该APP服务器版本为 Beta 环境 !");
                ApiEndpoints.webBaseUrl = "http://group.beta.store.example/";
                ApiEndpoints.BASE_URL = "http://api.beta.store.example/jsonapi/";
                ApiEndpoints.storeRootUrl = "http://run.beta.store.example/mobile/";
                // BETA and LOG_PRODUCT use debug true with send mode 2, RC uses false with 1, and
                // PRODUCT uses false with 0.
                CollectAgentHelper.instance().setDebugModel(true);
                CollectAgentHelper.instance().setSendUrl(2);
                AppConstants.todaySalesUrl = "http://family.beta.store.example/web/page/todaysales_new_one.html";
                //崩溃管理
                CrashInstaller.init(context);
                //浮窗
                FloatLogger.getInstance().init(context);
                FloatLogger.getInstance().logMessage("app启动");
                break;
            case RC:
                ToastUtil.show(context, "该APP服务器版本为 RC 环境 !");
                ApiEndpoints.webBaseUrl = "http://group.rc.store.example/";
                ApiEndpoints.BASE_URL = "http://family.rc.store.example/jsonapi/";
                CollectAgentHelper.instance().setDebugModel(false);
                CollectAgentHelper.instance().setSendUrl(1);
                AppConstants.todaySalesUrl = "http://family.store.example/web/page/todaysales_new_one.html";
                CrashInstaller.init(context);
                FloatLogger.getInstance().init(context);
                FloatLogger.getInstance().logMessage("app启动");
                break;
            case LOG_PRODUCT:
                ApiEndpoints.webBaseUrl = "http://group.store.example/";
                ApiEndpoints.BASE_URL = "http://api.store.example/jsonapi/";
                ApiEndpoints.storeRootUrl = "http://run.store.example/mobile/";
                CollectAgentHelper.instance().setDebugModel(true);
                CollectAgentHelper.instance().setSendUrl(2);
                AppConstants.todaySalesUrl = "http://family.store.example/web/page/todaysales_new_one.html";
                CrashInstaller.init(context);
                FloatLogger.getInstance().init(context);
                FloatLogger.getInstance().logMessage("app启动");
                break;
            case PRODUCT:
                ApiEndpoints.webBaseUrl = "http://group.store.example/";
                ApiEndpoints.BASE_URL = "http://api.store.example/jsonapi/";
                ApiEndpoints.storeRootUrl = "http://run.store.example/mobile/";
                AppConstants.todaySalesUrl = "http://family.store.example/web/page/todaysales_new_one.html";
                // Only PRODUCT lowers Logger.level and disables TagLogger. It is also the only
                // mode that skips CrashInstaller and FloatLogger, whereas LOG_PRODUCT uses the
                // same server URLs and keeps those tools.
                Logger.level = 0;
                TagLogger.enabled = false;
                CollectAgentHelper.instance().setDebugModel(false);
                CollectAgentHelper.instance().setSendUrl(0);
                break;
            default:
                break;
        }
    }
}
