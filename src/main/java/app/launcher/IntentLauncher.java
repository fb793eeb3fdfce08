/*
 * Keeps one pending navigation. configure stores an Activity, an intent to open now (a
 * LoginWebViewActivity intent when none is given) and an optional follow-up intent. start opens
 * the first intent. launch opens the follow-up, by startActivityForResult unless requestCode is
 * -1, and then discards the singleton. configure must run before start or launch, since both use
 * the stored activity. Static helpers start intents directly, open a url in IntentBus's target
 * class, post a product-detail event and open the bill-info screen for a result.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.constants2.AppConstants;
import app.product.detail.GoodsDetailEvent;
import event.EventBus;
import routing.IntentBus;
import routing.RoutedIntent;

import com.jalviria.qianheshengyun.app.entity.BillInfoVo;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.BillInfoActivity;

/**
 * 跳转管理类
 * 
 */
public class IntentLauncher {
    /**
     * Activity
     */
    private Activity activity;
    /**
     * 待跳转的Intent
     */
    private Intent intent;
    /**
     * 跳转完之后的Intent
     */
    private Intent resultIntent;
    /**
     * A startActivityForResult-like type of mechanism
     */
    private int requestCode = -1;
    /**
     * 当前单例
     */
    private static IntentLauncher instance;

    /**
     * 单例
     */
    private IntentLauncher() {
    }

    /**
     * 获取单例
     */
    public synchronized static IntentLauncher getInstance() {
        if (instance == null) {
            instance = new IntentLauncher();
        }
        return instance;
    }

    /**
     * @param context 当前Activity
     * @param intent 待跳转intent
     * @param resultIntent 跳转结束后intent
     * @param requestCode 如果使用startActivityForResult方式跳转，则带入该参数 否则传入0
     * @param loginType 当type为0代表想要查看某个模块,type为1代表登录模块
     */
    public IntentLauncher configure(Context context, Intent intent, Intent resultIntent,
            int requestCode, int loginType) {
        if (context == null) {
            throw new IllegalArgumentException("activity can not null");
        }

        // A null intent makes start open the login page, with loginType carried in the "type"
        // extra.
        if (intent == null) {
            // 跳转目标页面
            this.intent = new Intent(context, LoginWebViewActivity.class);
            this.intent.putExtra("type", loginType);
            
        } else {
            this.intent = intent;
        }
        
        // Throws ClassCastException when context is not an Activity, such as an application
        // context.
        this.activity = (Activity) context;
        this.resultIntent = resultIntent;
        this.requestCode = requestCode;
        // Returns the shared instance so calls can chain, for example configure(...).start().
        return instance;
    }

    /**
     * 通过Inten 来跳转
     * 
     * @param context 当前的Activity
     * @param intent 跳转结束后的Intent
     * @param requestCode 跳转结束后的请求码
     */
    public IntentLauncher configureWithIntent(Context context, Intent intent, int requestCode) {
        // Always opens the login page first (type 0) and keeps the given intent as the follow-up
        // that launch starts after login.
        return configure(context, null, intent, requestCode, 0);
    }

    /**
     * @param activity 当前的Activity
     * @param loginType 当type为0代表想要查看某个模块,type为1代表登录模块
     */
    public IntentLauncher configureForLogin(Activity activity, int loginType) {
        // No follow-up intent is kept, so a later launch starts nothing and only resets; the
        // stored requestCode 0 goes unused.
        return configure(activity, null, null, 0, loginType);
    }

    /**
     * 启动Activity
     */
    public void start() {
        activity.startActivity(intent);
    }

    /**
     * 只是在登录成功之后启动Intent
     */
    public void launch() {
        if (resultIntent != null) {
            // -1 is only the field's initial value and every configure overwrites it, so plain
            // startActivity needs a caller that passes -1, as in configureWithIntent(ctx, next,
            // -1).
            if (requestCode == -1) {
                activity.startActivity(resultIntent);
            } else {
                activity.startActivityForResult(resultIntent, requestCode);
            }
        }

        // Reset, Release
        reset();
    }

    /**
     * 重置instance
     */
    public static void reset() {
        // Only clears the static reference; an object a caller already holds keeps its fields.
        instance = null;
    }

    /**
     * 清除结果intent
     */
    public void clearResultIntent() {
        this.resultIntent = null;
    }

    /**
     * 直接启动intent；context不是Activity(如推送接收器)时以新任务启动
     */
    public static void launch(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用IntentBus的网页目标页(AdWebViewActivity)打开url
     */
    public static void launchTarget(Context context, String url) {
        Intent intent = new Intent();
        // The target class name is looked up from IntentBus at call time, and the url travels in
        // the "url" extra.
        intent.setClassName(context, IntentBus.getInstance().getTargetClass());
        intent.putExtra("url", url);
        launch(context, intent);
    }

    /**
     * 通过事件总线打开商品详情
     *
     * @param from 来源标记
     */
    public static void startProductDetail(Activity activity, String productCode, String from) {
        Intent intent = new Intent();
        intent.putExtra("goodsNum", productCode);
        intent.putExtra(AppConstants.FROM_KEY, from);
        // Nothing starts here. The event goes to the PRODUCT_DETAIL_MANAGER module carrying a
        // RoutedIntent with the source tag, the intent holding goodsNum and the product code.
        GoodsDetailEvent event = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL", activity, null);
        event.setRoute(new RoutedIntent(from, intent, productCode));
        EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
    }

    /**
     * 打开发票信息页，结果(202, "bill_info_intent")回到requestCode
     */
    public static void startBillInfoActivity(Activity activity, BillInfoVo billInfoVo, int requestCode) {
        Intent intent = new Intent(activity, BillInfoActivity.class);
        intent.putExtra("bill_info_intent", billInfoVo);
        // The result comes back to the activity's onActivityResult under the caller's requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
