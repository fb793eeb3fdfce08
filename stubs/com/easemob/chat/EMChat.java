// Stand-in for com.easemob.chat.EMChat (Easemob IM SDK, not available): the in-memory chat's
// login state.
package com.easemob.chat;

public class EMChat {

	private static final EMChat instance = new EMChat();

	private EMChat() {
	}

	public static EMChat getInstance() {
		return instance;
	}

	/** true after a login and until a logout */
	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isConnected();
	}
}
