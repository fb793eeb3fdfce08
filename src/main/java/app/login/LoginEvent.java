/*
 * Event payload for the login module. Alongside the module, action and context that Event holds,
 * it carries a request code and two RoutedIntents: one for the login screen and one for the page
 * to show after login.
 */
package app.login;

import event.Event;
import event.EventCallback;

import android.content.Context;

import routing.RoutedIntent;

public class LoginEvent extends Event {

	/**
	 * Stays 0 unless set; openLogin passes it straight to startRouteForResult.
	 */
	private int requestCode;
	private RoutedIntent loginBuilder;
	private RoutedIntent wantViewBuilder;

	public LoginEvent(String module, String action, Context context, EventCallback callback) {
		super(module, action, context, callback);
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public RoutedIntent getLoginBuilder() {
		return loginBuilder;
	}

	public void setWantViewBuilder(RoutedIntent wantViewBuilder) {
		this.wantViewBuilder = wantViewBuilder;
	}

	public RoutedIntent getWantViewBuilder() {
		return wantViewBuilder;
	}

	public void setLoginBuilder(RoutedIntent loginBuilder) {
		this.loginBuilder = loginBuilder;
	}

}
