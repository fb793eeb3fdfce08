// Stand-in for com.easemob.chat.TextMessageBody (Easemob IM SDK, not available): the text of a
// chat message.
package com.easemob.chat;

public class TextMessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
