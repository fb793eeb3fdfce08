// Stand-in for com.easemob.chat.EMChatManager (Easemob IM SDK, not available): an in-memory chat
// that keeps the messages sent to each user in a conversation. Nothing goes over the network.
// There is no server: login refuses an empty account or password and otherwise only
// marks the client connected.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	/** error code of a refused login */
	static final int INVALID_USER = 1;

	private final Map<String, List<EMMessage>> conversations = new HashMap<String, List<EMMessage>>();

	private boolean connected;

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Adds the message to the conversation with its receiver. */
	public synchronized void sendMessage(EMMessage message) throws EaseMobException {
		String to = message.getTo();
		if (to == null || to.length() == 0) {
			throw new EaseMobException("message has no receiver");
		}
		List<EMMessage> conversation = conversations.get(to);
		if (conversation == null) {
			conversation = new ArrayList<EMMessage>();
			conversations.put(to, conversation);
		}
		conversation.add(message);
	}

	/** The messages sent to the user, oldest first; empty when there are none. */
	public synchronized List<EMMessage> getConversation(String username) {
		List<EMMessage> conversation = conversations.get(username);
		// The real SDK returns an EMConversation object here, not a copied list of messages.
		return conversation == null ? new ArrayList<EMMessage>() : new ArrayList<EMMessage>(conversation);
	}

	/** Refuses an empty account or password, else marks the client connected. */
	public void login(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(INVALID_USER, "empty account or password");
			return;
		}
		// The callback runs at once on the caller's thread, while the real SDK logs in
		// asynchronously and calls back from another thread.
		connected = true;
		callback.onSuccess();
	}

	/** Marks the client disconnected, then reports success. */
	public void logout(EMCallBack callback) {
		connected = false;
		callback.onSuccess();
	}

	boolean isConnected() {
		return connected;
	}
}
