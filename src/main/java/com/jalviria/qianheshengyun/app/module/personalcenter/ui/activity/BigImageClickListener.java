/*
 * Handles a click on a page of the large-image pager. Depending on the album activity's
 * currentState, it either records an analytics event or closes the activity.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 点击查看Item
 */
class BigImageClickListener implements View.OnClickListener {
	final PhotoAlbumActivity.BigImagePagerAdapter owner;

    BigImageClickListener(PhotoAlbumActivity.BigImagePagerAdapter owner) {
    	this.owner = owner;
	}

	@Override
    public void onClick(View view) {
        // Any currentState other than 5 or 6 makes the click do nothing.
        if (owner.activity.currentState == 5) {
        	AnalyticsUtil.onEvent((Context) owner.activity, "1506");
        } else if(owner.activity.currentState == 6) {
            owner.activity.finish();
        }
    }
}
