package com.jalviria.qianheshengyun.app.entity.request;

public class FeedbackRequestEntity {
	private String suggestionFeedback;

	public void setSuggestionFeedback(String suggestionFeedback) {
		this.suggestionFeedback = suggestionFeedback;
	}
}
