/*
 * Stores the friend-share reply in WelFareActivity.mFriendShareData and, when it is not null,
 * passes it to setShareInfo. A null result is still stored, replacing any earlier data.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.entity.response.FriendShareResponseEntity;

import app.http.HttpCallback;
import app.http.HttpContext;

class WelFareShareCallback extends HttpCallback {
	final WelFareActivity owner;

    WelFareShareCallback(WelFareActivity activity) {
    	owner = activity;
	}

	@Override
    public void onSuccess(String url, HttpContext context) {
        super.onSuccess(url, context);
        owner.mFriendShareData = (FriendShareResponseEntity) context.getResult();
        if (owner.mFriendShareData != null)
            owner.setShareInfo(owner.mFriendShareData);
    }
};
