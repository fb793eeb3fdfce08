/*
 * Entry point for push notifications. It reads the ctitle, cmsg, ctype and ckey extras. When the
 * app is already running it routes by ctype to the home screen, a web page or a product detail
 * screen. Otherwise it passes ctype (as an int) and ckey to SplashActivity. Most branches finish
 * this activity at once. The flash-sale dialog branch waits for DialogCancelListener or
 * DialogDismissListener, and key 5 waits for FetchPushUrlTask and MsgPushHandler to finish it.
 */
package com.jalviria.qianheshengyun.app.module.msg.ui.activity;

import app.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import app.constants2.AppConstants;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.FileUtil;
import app.utils.StorageUtil;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import ui.dialog.CustomDialog;

public class MsgPushActivity extends BaseActivity {

    private static final String TAG = MsgPushActivity.class.getSimpleName();

    /**
     * Package-visible so FetchPushUrlTask can post to it; MsgPushHandler holds this activity to
     * start the web page and finish.
     */
    Handler handler=new MsgPushHandler(this);
    /**
     * Null until showFlashDialog runs; both dialog listeners read it and check for null.
     */
    CustomDialog mDialog;

    /**
     * Taken from the "isOnScreen" extra, which also defaults to true. It decides whether an
     * already-open flash-sale page gets the dialog.
     */
    private boolean isOnScreen=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logInfo(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_push);
        Intent intent = getIntent();
        if (intent == null) {
            Logger.logInfo(TAG, "intent1=null");
            finish();
        } else {
            String ctitle = intent.getStringExtra("ctitle");
            String cmsg = intent.getStringExtra("cmsg");
            String ctype = intent.getStringExtra("ctype");
            String ckey = intent.getStringExtra("ckey");
            isOnScreen = intent.getBooleanExtra("isOnScreen",true);
            Logger.logInfo(TAG, "ctitle=" + ctitle + "    cmsg=" + cmsg + "   ctype=" + ctype + "   ckey=" + ckey);
            // When the app is not running, the key and value go to SplashActivity so routing can
            // happen after startup.
            if (DeviceUtils.isAppRunning(getApplicationContext())) {
                swtichActivity(ctype, ckey);
            } else {
                Intent intent1 = new Intent(getApplicationContext(), SplashActivity.class);
                intent1.putExtra("dalsaza_push_key", Integer.parseInt(ctype));
                intent1.putExtra("dalsaza_push_value", ckey);
                startActivity(intent1);
                finish();
            }

        }
    }

    /**
     * Type 1 opens the home screen or the fetched sales URL, type 2 a web page, and types above
     * 1000 a product. Any other type does nothing and leaves this activity open.
     */
    private void swtichActivity(String ctype, String ckey) {
        int type = Integer.parseInt(ctype);
        if (type == 1) {// 进入首页
            try {
                int key = Integer.parseInt(ckey);
                // Any numeric key below 5, negatives included, opens HomeActivity with flag 70.
                // Key 5 fetches the URL off the main thread, and keys above 5 do nothing. A
                // non-numeric ckey is only logged, and this activity stays open in both of these
                // cases.
                if (key < 5) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("flag", 70);
                    intent.putExtra("ckey", key);
                    startActivity(intent);
                    finish();
                } else if (key == 5) {
                    new Thread(new FetchPushUrlTask(this)).start();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (type == 2) {// H5页面
            // AdWebViewActivity.mUrl is read statically, so this matches only when the page on top
            // already shows the pushed URL. That page is never reopened; at most the dialog is
            // shown.
            if (DeviceUtils.isActivityOnTop(getApplicationContext(), AdWebViewActivity.class.getName())
                    && ckey.equals(AdWebViewActivity.mUrl)) {
                if(AppConstants.isFlashWap){
                    if (isOnScreen) {
                        showFlashDialog();
                    } else {
                        finish();
                    }
                }else {
                    finish();
                }
            } else {
                Intent intent = new Intent(this, AdWebViewActivity.class);
                intent.putExtra("url", ckey);
                startActivity(intent);
                finish();
            }

        } else if (type > 1000) {// 原生页面
            // The product code shown on top is compared with the contents of jalviria/goods.txt on
            // external storage, and that file is read only when the sdcard is mounted.
            if (DeviceUtils.isActivityOnTop(getApplicationContext(), ProductDetailActivity.class.getName()) && StorageUtil.isSdcardMounted()
                    && ckey.equals(FileUtil.readFile(Environment.getExternalStorageDirectory() + "/jalviria/goods.txt"))) {
                // 如果展示的商品页面和推送的商品是同一个商品，就不再次进入这件商品
                Logger.logInfo(TAG, "推送编号一样的商品");
                finish();
            } else {
                // The analytics event is recorded only when a product page is actually opened.
                recode_5003("1385", ckey);
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("goodsNum", ckey);
                intent.putExtra(AppConstants.FROM_KEY, AppConstants.PUSH_SOURCE);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * An empty ckey logs the bare event; otherwise ckey is attached under the map key "24".
     */
    private void recode_5003(String event, String ckey) {
        if (TextUtils.isEmpty(ckey)) {
            AnalyticsUtil.onEvent(getApplicationContext(), event);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("24", ckey);
            AnalyticsUtil.onEvent(getApplicationContext(), event, map);
        }
    }

    private void showFlashDialog() {
        Logger.logInfo(TAG, "showTimeUpDialog()");
        // Guards against showing a dialog on an activity that is already finishing.
        if (!isFinishing()) {
            mDialog = new CustomDialog(this, null, false);
            mDialog.setSecondContent(getString(R.string.flash_sales_dialog_title));
            mDialog.setConfirmButton(getString(R.string.flash_sales_dialog_button_ok), new DialogDismissListener(this))
                    .setCloseButton(getString(R.string.flash_sales_dialog_button_cancle), new DialogCancelListener(this)).show();
        }
    }

}
