/*
 * Shows a web page whose address comes from the "url" intent extra, and lets that page call back
 * into the activity through a JavaScript bridge named "notify". onCreate binds the web view before
 * initView configures and loads it, so that order must be kept. The page sends JSON to
 * notifyOnAndroid. A "close_window" type ends the activity. A payload carrying a user token is
 * saved as the login, reported with the stored phone number, and followed by a cart sync.
 */
package com.jalviria.qianheshengyun.app.module.minicommune;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import app.utils.Logger;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import app.utils.JsonUtil;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.entity.response.LoginResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import app.cart.ShopCartManager;

import java.util.Objects;

public class MiniSeconedWebActivity extends BaseActivity {
    private static final String TAG = MiniSeconedWebActivity.class.getSimpleName();

    private MyWebView mini_webview;

    boolean isLoadother = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_seconed_web);
        mini_webview = (MyWebView)findViewById(R.id.mini_webview);

        initView();
    }


    /**
     * Returns the "url" extra, falling back to an empty string only when reading the intent
     * throws; an absent extra yields null, which goes straight to loadUrl.
     */
    private String getTypeIntent() {
        String url = "";
        try {
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {

        mini_webview.getSettings().setJavaScriptEnabled(true);
        // Caching is off, so every load fetches the page from the network.
        mini_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach this activity's bridge methods under the name "notify"; messages they
        // post arrive in notifyOnAndroid.
        mini_webview.addJavascriptInterface(this, "notify");
        mini_webview.setShowLoading(true);

        mini_webview.loadUrl(getTypeIntent());
        mini_webview.setWebViewClient(new MiniWebViewClient(this, Objects.requireNonNull(mini_webview)));
    }


    @Override
    public void notifyOnAndroid(String params) {
        super.notifyOnAndroid(params);
        // When parsing yields null, nothing further happens and the activity stays open.
        LoginResponseEntity loginResponseEntity = JsonUtil.fromJson(params, LoginResponseEntity.class);
        Logger.logInfo(TAG, "loginResponseEntity=" + loginResponseEntity);
        if (loginResponseEntity != null) {
            if ("close_window".equals(loginResponseEntity.getType())) {
                finish();
            } else if (loginResponseEntity.getObj() != null && loginResponseEntity.getObj().getUser_token() != null) {
                // The order is save, report, then sync; the report reads the phone number back
                // through LoginStore instead of from the parsed payload.
                PrefsStore.saveLogin(this, loginResponseEntity.getObj());
                CollectAgentHelper.instance().addDeviceAppEnd("12",
                        LoginStore.loadLogin(getApplicationContext()).getUser_phone());
                ShopCartManager.getInstance().syncCart(getApplicationContext());

            }
        }
    }

}
