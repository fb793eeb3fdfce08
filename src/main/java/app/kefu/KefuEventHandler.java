/*
 * Handles PayOrderInfo events for module KEFU_MANAGER: open the chat page, log the chat SDK in, or
 * log it out. Opening the chat passes up to three gates in order: app login, a stored chat account
 * and an SDK connection. If the user is not logged in, a login event is posted with the chat route
 * as the page wanted afterwards. If no account is stored, one is fetched and HxUserInfoCallback
 * re-enters enterChatOrLogin. If the SDK is not connected, HxLoginCallback routes after the SDK
 * login succeeds. The static forceLogin flag is shared by every instance.
 */
package app.kefu;

import event.Event;
import event.EventBus;
import event.EventHandler;

import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.BaseRequest;
import com.jalviria.qianheshengyun.app.entity.response.HxUserInfoResponseEntity;
import com.jalviria.qianheshengyun.app.module.kefu.ui.activity.ChatActivity;

import app.http.HttpHelper;
import app.constants.ApiEndpoints;
import app.login.LoginEvent;
import app.utils.Logger;
import pay.PayOrderInfo;
import routing.IntentBus;
import routing.RoutedIntent;

public class KefuEventHandler extends EventHandler {

	@Override
	public void onEvent(Event event) {
		if (event instanceof PayOrderInfo) {
			PayOrderInfo payOrderInfo = (PayOrderInfo) event;
			String module = payOrderInfo.getModule();
			String action = payOrderInfo.getAction();
			// The constant-first equals tolerates a null module, but action must be non-null once
			// the module matches. Unknown actions are ignored.
			if ("KEFU_MANAGER".equals(module)) {
				if (action.equals("OPEN_KEFU_CHAT_PAGE")) {
					// 打开环信客服页面
					openKefuChat(payOrderInfo);
				} else if (action.equals("LOGIN_HX_SERVICE")) {
					loginHxWithEvent(payOrderInfo);
				} else if (action.equals("EXIT_HX_SERVICE")) {
					logoutHx();
				}
			}
		}
	}

	/** 登录环信客服 */
	private void loginHxWithEvent(PayOrderInfo eventData) {
		// Passes the event's orderId and orderNo as the SDK user name and password; HxNoOpCallback
		// discards the result.
		EMChatManager.getInstance().login(eventData.orderId, eventData.orderNo,
				new HxNoOpCallback(this));
	}

	/** 调用环信接口，回调为空实现 */
	private void logoutHx() {
		EMChatManager.getInstance().logout(new HxNoOpLogoutCallback(this));
	}

	/** 环信客服页面 */
	private void openKefuChat(PayOrderInfo eventData) {
		// 设置页面跳转类
		eventData.getOrder().getIntent().setClass(eventData.getContext(),ChatActivity.class);
		// 如果已经登录
		if (LoginStore.isLoggedIn(eventData.getContext())) {
			enterChatOrLogin(eventData);
		} else {
			// 没有登录，跳转到登录页面，登录成功后直接跳转到环信客服聊天页
			LoginEvent loginEvent = new LoginEvent("LOGIN_MANAGER",
					"OPEN_LOGIN_AND_WANT_VIEW", eventData.getContext(), null);
			// The login builder is an empty intent tagged with the order's source. The want-view
			// builder is the order itself, already pointed at ChatActivity above.
			loginEvent.setLoginBuilder(new RoutedIntent(eventData.getOrder().getFrom(), new Intent(), null));
			// 登录后跳转至环信客服页面
			loginEvent.setWantViewBuilder(eventData.getOrder());
			EventBus.getInstance().post("LOGIN_MANAGER", loginEvent);
		}
	}

	/** 环信登录，并跳转至环信客服Activity;完成登录后跳转至环信客服页面 */
	final void enterChatOrLogin(final PayOrderInfo eventData) {
		// Re-read on every call, so a second pass through this method sees anything saved since
		// the first.
		final Login login = LoginStore.loadLogin(eventData.getContext());
		if (!TextUtils.isEmpty(login.hxUserLoginInfo.hxUserName)) {
			// The code routes straight away only when the SDK is connected and forceLogin is
			// false. Otherwise it logs in with the stored name and password.
			if (EMChat.getInstance().isLoggedIn() && !forceLogin) {
				Logger.logDebug("hxlog", "环信客服 已连接 无需再次登录");
				// 可连接，跳转客服页面
				RoutedIntent intent = eventData.getOrder();
				IntentBus.getInstance().startRoute(eventData.getContext(),
						intent);
			} else {
				Logger.logDebug("hxlog", "环信客服 已断开 需再次登录");
				// 不可连接，需重新登录，登录完成跳转至客服页面
				EMChatManager.getInstance().login(login.hxUserLoginInfo.hxUserName,
						login.hxUserLoginInfo.hxPassWord,
						new HxLoginCallback(this, eventData));
			}
		} else {
			// 无环信账号信息，先向服务器获取
			loginHxUser(eventData);
		}
	}

	/** 获取环信账号 */
	private void loginHxUser(PayOrderInfo eventData) {
		// Sends an empty BaseRequest. The same API name builds the request params and forms the
		// path after BASE_URL, and the reply is parsed into HxUserInfoResponseEntity.
		HttpHelper httpHelper = new HttpHelper(eventData.getContext());
		BaseRequest request = new BaseRequest();

		RequestParams params = RequestHelper.buildRequestParams(
				eventData.getContext(), request,
				"com_cmall_sharpei_api_ApiHXUserLogin");
		String uri = ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiHXUserLogin";
		httpHelper.request(uri, params, HxUserInfoResponseEntity.class,
				new HxUserInfoCallback(this, eventData));
	}

	/** 为 true 时即使环信已连接也重新登录环信 */
	public static boolean forceLogin = false;

}
