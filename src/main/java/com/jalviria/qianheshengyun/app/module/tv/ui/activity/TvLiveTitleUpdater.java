/*
 * Forwards title changes from the live fragment to the activity header, substituting the
 * tvLive_defaultName string when the text is null or empty.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.activity;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.R;

/**
 * @function 默认内部监听类
 * 
 */
class TvLiveTitleUpdater implements TvLiveActivity.TitleListener {

	private final TvLiveActivity mTvLiveActivity;

	TvLiveTitleUpdater(TvLiveActivity activity) {
		this.mTvLiveActivity = activity;
	}

	@Override
	public void onTitleChanged(String text) {
		if (TextUtils.isEmpty(text)) {
			text = this.mTvLiveActivity.getResources().getString(R.string.tvLive_defaultName);
		}
		this.mTvLiveActivity.setTitleString(text);
	}
}
