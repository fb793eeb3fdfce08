// Stand-in for com.easemob.chat.EMMessage (Easemob IM SDK, not available): a chat message of the
// in-memory chat stand-in, with a text body, a receiver and named attributes.
package com.easemob.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

	public enum Type {
		TXT
	}

	private TextMessageBody body;
	private String to;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private EMMessage() {
	}

	/** Only text messages exist in this stand-in. */
	public static EMMessage createSendMessage(Type type) {
		return new EMMessage();
	}

	public void addBody(TextMessageBody body) {
		this.body = body;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public void setAttribute(String name, int value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, JSONObject value) {
		attributes.put(name, value);
	}

	/** Returns null when the attribute is not set or is not a JSON object. */
	public JSONObject getJSONObjectAttribute(String name) {
		// A missing attribute gives null here, unlike the real SDK, which throws EaseMobException.
		Object value = attributes.get(name);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	/** Sets the user the message goes to. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}
}
