/*
 * Handles the HTTP reply to the chat-account request that is sent when no account is stored. It
 * saves the account to preferences and passes the same event back to enterChatOrLogin.
 */
package app.kefu;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.response.HxUserInfoResponseEntity;

import pay.PayOrderInfo;

class HxUserInfoCallback extends HttpCallback {
	final KefuEventHandler handler;
	private final PayOrderInfo eventData;

	HxUserInfoCallback(KefuEventHandler handler, final PayOrderInfo eventData) { this.handler = handler;this.eventData = eventData; }

	@Override
	public void onSuccess(String url, HttpContext context) {
		super.onSuccess(url, context);
		HxUserInfoResponseEntity userInfoRes = (HxUserInfoResponseEntity) context.getResult();
		// Only result code 1 counts as success; any other code saves nothing and opens no page.
		if (userInfoRes.getResultCode() == 1) {
			// 保存环信登录信息
			PrefsStore.saveHxUserInfo(eventData.getContext(), userInfoRes);
			handler.enterChatOrLogin(eventData);
		}
	}

};
