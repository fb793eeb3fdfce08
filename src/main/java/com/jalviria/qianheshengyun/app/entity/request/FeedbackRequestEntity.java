/*
 * Feedback request that pairs a serial number string with the feedback text. Both are set only
 * through setters.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class FeedbackRequestEntity {
	private String serialNumber;
	private String suggestionFeedback;

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSuggestionFeedback(String suggestionFeedback) {
		this.suggestionFeedback = suggestionFeedback;
	}
}
