/*
 * Wraps a list of AddCommentModel entries so that several reviews travel in one request.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import java.util.List;

public class AddProductCommentRequest {
	private List<AddCommentModel> comments;

	public void setComments(List<AddCommentModel> comments) {
		this.comments = comments;
	}
}
