/*
 * Toggles the message-push switch of SettingActivity. It flips is_msgpull_state and passes the new
 * value, with mMsgpullBtn, to MessagePullSetting.setMessagePullEnabled.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;

import app.settings.MessagePullSetting;

/**
 * 消息推送设置
 * 
 */
class SettingMsgPullListener implements View.OnClickListener {
	final SettingActivity owner;

    SettingMsgPullListener(SettingActivity activity) {
    	owner = activity;
	}

	@Override
	public void onClick(View v) {
		// Both branches apply the same call after flipping the flag, so the flag and the stored
		// setting change together.
		if (owner.is_msgpull_state) {
			owner.is_msgpull_state = false;
			MessagePullSetting.setMessagePullEnabled(owner.mActivity, owner.mMsgpullBtn, owner.is_msgpull_state);
		} else {
			owner.is_msgpull_state = true;
			MessagePullSetting.setMessagePullEnabled(owner.mActivity, owner.mMsgpullBtn, owner.is_msgpull_state);
		}
	}
}
