// Stand-in for an obfuscated chat-manager class of the Easemob IM SDK (not available), mapped
// as c()=getInstance, a(user, password, callback)=login, a(callback)=logout. The in-memory chat
// has no server: login refuses an empty account or password and otherwise only marks the client
// connected.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;

public class h_2 {

	private static final h_2 instance = new h_2();

	/** error code of a refused login */
	static final int INVALID_USER = 1;

	private boolean connected;

	private h_2() {
	}

	/** getInstance() */
	public static h_2 c() {
		return instance;
	}

	/** login(user, password, callback): refuses an empty account or password, else marks the client connected. */
	public void a(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(INVALID_USER, "empty account or password");
			return;
		}
		connected = true;
		callback.onSuccess();
	}

	/** logout(callback): marks the client disconnected, then reports success. */
	public void a(EMCallBack callback) {
		connected = false;
		callback.onSuccess();
	}

	boolean isConnected() {
		return connected;
	}
}
