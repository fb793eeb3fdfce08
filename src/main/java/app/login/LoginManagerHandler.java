/*
 * Dispatches LoginEvents addressed to the LOGIN_MANAGER module. OPEN_LOGIN opens the login screen
 * for a result. OPEN_LOGIN_AND_WANT_VIEW opens it through IntentBus together with the want-view
 * route. Other event types, modules and actions are ignored.
 */
package app.login;

import event.Event;
import event.EventHandler;

import app.utils.Logger;
import routing.IntentBus;

import android.app.Activity;

import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;

public class LoginManagerHandler extends EventHandler {
	@Override
	public void onEvent(Event event) {
		if (event instanceof LoginEvent) {
			LoginEvent loginEvent = (LoginEvent) event;
			String module = loginEvent.getModule();
			String action = loginEvent.getAction();
			// A null module throws NullPointerException here.
			if (module.equals("LOGIN_MANAGER")) {
				if (action.equals(LoginAction.OPEN_LOGIN)) {
					openLogin(loginEvent);
				} else if (action.equals(LoginAction.OPEN_LOGIN_AND_WANT_VIEW)) {
					openLoginAndWantView(loginEvent);
				}
			}
		}
	}

	/**
	 * 打开登录界面
	 * 
	 * @param event 登录事件
	 */
    private void openLogin(LoginEvent event) {
        // Any class the login builder's intent named is replaced by LoginWebViewActivity. The
        // builder must be set on the event, or this throws NullPointerException.
        event.getLoginBuilder().getIntent().setClass(event.getContext(), LoginWebViewActivity.class);
        // The context is cast to Activity, so posting from a non-Activity context throws
        // ClassCastException.
        IntentBus.getInstance().startRouteForResult((Activity) event.getContext(), event.getLoginBuilder(), event.getRequestCode());
    }

	/**
	 * 打开登录界面，并且想要查看某个账户的账户模块
	 * 
	 * @param event 登录事件
	 */
    private void openLoginAndWantView(LoginEvent event) {
    	Logger.logInfo("CentetManager", "mLogin="+event.toString());
        event.getLoginBuilder().getIntent().setClass(event.getContext(), LoginWebViewActivity.class);
        // Unlike openLogin, there is no Activity cast or request code here; the context goes to
        // IntentBus as is, with both routes.
        IntentBus.getInstance().startRouteWithFallback(event.getContext(), event.getLoginBuilder(), event.getWantViewBuilder());
    }
	
	
}
