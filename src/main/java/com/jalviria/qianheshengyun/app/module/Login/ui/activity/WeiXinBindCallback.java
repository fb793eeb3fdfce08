/*
 * Handles the reply to the WeChat bind-judge request sent by sendWeiXinBand. All the work happens
 * in onRetry, and the other three overrides are left empty without calling super. A result code
 * other than 1 shows the server message. A pageUrl of "weixinspg" builds a Login from the reply
 * and signs in directly. Any other pageUrl loads that page under webBaseUrl in the activity's
 * WebView, for registration or binding.
 */
package com.jalviria.qianheshengyun.app.module.Login.ui.activity;

import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpContext;

import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.response.WeiXinBindJudgeResponseEntity;

class WeiXinBindCallback extends HttpCallback {
    final LoginWebViewActivity activity;

    WeiXinBindCallback(LoginWebViewActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        WeiXinBindJudgeResponseEntity entity = (WeiXinBindJudgeResponseEntity) context
                .getResult();
        // A null result is ignored, with no toast and no navigation.
        if (entity != null) {
            if (entity.getResultCode() != 1) {
                ToastUtil.showToast(activity.getApplicationContext(),
                        entity.getResultMessage());
            } else if ("weixinspg".equals(entity.pageUrl)) { // 直接登录
                Login l = new Login();
                l.setUser_token(entity.userToken);
                l.setUser_phone(entity.userMobile);
                l.setMem_code(entity.memberCode);
                l.hxUserLoginInfo = entity.hxUserLoginInfo;
                // Sets isLoginSuccess, saves the login and finishes the activity, the same way a
                // bridge login does.
                activity.loginSuccess(entity.hxUserLoginInfo, l);
            } else { // 跳转到 注册或绑定页面
                activity.mWebView.loadUrl(ApiEndpoints.webBaseUrl
                        + entity.pageUrl);
            }
        }
    }

    @Override
    public void onSuccess(String url, HttpContext context) {
    }

    @Override
    public void onFailure(String url, HttpContext context) {
    }

    @Override
    public void onFinish(String url, HttpContext context) {

    }

}
