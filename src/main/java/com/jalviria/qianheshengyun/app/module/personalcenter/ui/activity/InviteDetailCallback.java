/*
 * Fills the invite detail list from the invited-friends response. When the mobile list is
 * non-empty, onSuccess updates the banner with the list size and rtnCoupons, appends the entries
 * to mDataList, sorts the list and refreshes the adapter. onRetry only sets the empty layout as
 * the list's empty view.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.entity.response.InviteFriendListResponseEntity;
import app.http.HttpCallback;
import app.http.HttpContext;

import java.util.Collections;

class InviteDetailCallback extends HttpCallback {

	final InviteDetailActivity activity;

	InviteDetailCallback(InviteDetailActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess(String api, HttpContext context) {
		super.onSuccess(api, context);
		InviteFriendListResponseEntity entity = (InviteFriendListResponseEntity) context.getResult();

		if (entity.getMobileList() != null && entity.getMobileList().size() > 0) {
			activity.setBannerInfo(entity.getMobileList().size(), entity.getRtnCoupons());
			// Entries are appended, not replaced, so a second successful response adds to what is
			// already shown. Collections.sort then orders the entries by their natural ordering.
			activity.mDataList.addAll(entity.getMobileList());
			Collections.sort(activity.mDataList);
			activity.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRetry(String api, HttpContext context) {
		super.onRetry(api, context);
		activity.mListView.setEmptyView(activity.mEmptyLayout);
	}
}
