/*
 * Back button of PhotoOperateActivity: logs event 1483 and finishes the activity. It sets no
 * result itself.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 点击"返回"按钮
 */
class PhotoOperateBackListener implements View.OnClickListener {
	final PhotoOperateActivity owner;
	
    PhotoOperateBackListener(PhotoOperateActivity activity) {
    	owner = activity;
	}

    @Override
    public void onClick(View arg0) {
    	AnalyticsUtil.onEvent((Context) owner, "1483");
    	owner.finish();
    }
}
