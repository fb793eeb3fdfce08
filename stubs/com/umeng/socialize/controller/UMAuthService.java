// Stand-in for the sign-in (authorisation) service of the Umeng social SDK (not available): there
// is no WeChat to authorise with, so every request is answered "not authorised" through the
// listener's error, as the SDK does when the user does not authorise the app.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The listener's onError runs at once, on the calling thread, before doOauthVerify returns.
 */
public class UMAuthService {

	/** Result of an authorisation: the platform's openid, or an error. */
	public interface UMAuthListener {

		void onComplete(SHARE_MEDIA platform, String openid);

		void onError(SHARE_MEDIA platform, String reason);
	}

	private UMAuthService() {
	}

	/** Asks the platform to authorise the app. */
	public static void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onError(platform, "not authorised");
	}
}
