/*
 * Handles the logout reply for SettingActivity, and only onRetry acts. A null result shows the
 * network-error toast. Result code 1 clears stored user data, calls addDeviceAppEnd on the collect
 * agent, empties the shopping cart, hides the logout button, calls exitHxKefu and finishes. Any
 * other code shows the server's message.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import app.cart.ShopCartManager;
import app.http.HttpCallback;
import app.http.HttpContext;

class SettingLogoutCallback extends HttpCallback {
	final SettingActivity owner;

    SettingLogoutCallback(SettingActivity activity) {
    	owner = activity;
	}

	@Override
    public void onStart(String url) {
    }

	@Override
    public void onSuccess(String url, HttpContext context) {
    }

	@Override
    public void onFailure(String url, HttpContext context) {

    }

	@Override
    public void onRetry(String url, HttpContext context) {
        BaseResponse responseEntity = (BaseResponse) context.getResult();

        // The null check comes first so that getResultCode is never called on a missing result.
        if (responseEntity == null) {
            ToastUtil.show(owner.mActivity, owner.getResources().getString(R.string.error_net));
        } else if (responseEntity.getResultCode() == 1) {
            // When isLogin is null, a successful reply changes nothing and the screen stays open.
            if (owner.isLogin != null) {
                PrefsStore.clearUserData(owner);
                CollectAgentHelper.instance().addDeviceAppEnd("12", "");
                ShopCartManager.getInstance().clear();
                owner.mExitLoginBtn.setVisibility(View.GONE);
                owner.exitHxKefu();
                owner.finish();
            }
        } else {
            ToastUtil.show(owner.mActivity, responseEntity.getResultMessage());
        }
    }

	@Override
    public void onFinish(String url, HttpContext context) {

    }
};
